/*
 * Loads the KP-1.0.zip asset archive and then shows TitleScene; the constructor also sets
 * talk-back fields, an uncaught-exception scene and an empty shutdown hook.
 */
package peldevo;

import pulpcore.CoreSystem;
import pulpcore.Stage;

public class LoadingScene extends pulpcore.scene.LoadingScene {

    public LoadingScene() {
        super("KP-1.0.zip", new TitleScene());

        CoreSystem.setTalkBackField("app.name", "KP");
        CoreSystem.setTalkBackField("app.version", "1.0");

        Stage.setUncaughtExceptionScene(new UncaughtExceptionScene());

        Stage.invokeOnShutdown(new Runnable() {
                @Override
                public void run() {

                }
            });
    }

    @Override
    public void load() {
        super.load();
    }
}
