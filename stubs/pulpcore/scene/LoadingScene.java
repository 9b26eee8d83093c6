// Stand-in for the PulpCore engine.
package pulpcore.scene;

import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import javax.imageio.ImageIO;
import pulpcore.Stage;
import pulpcore.image.CoreImage;

public class LoadingScene extends Scene2D {

	private final String archive;
	private final Scene2D next;

	public LoadingScene(String archive, Scene2D next) {
		this.archive = archive;
		this.next = next;
	}

	/**
	 * Synchronous and images only, unlike PulpCore's, which downloads showing progress.
	 */
	@Override
	public void load() {
		try (ZipInputStream zip = new ZipInputStream(getClass().getResourceAsStream("/" + archive))) {
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null;) {
				CoreImage.ASSETS.put(entry.getName(), ImageIO.read(zip));
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		Stage.pushScene(next);
	}
}
