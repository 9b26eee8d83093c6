package peldevo;

/**
 * VERSION matches the "1.0" in LoadingScene's asset archive and talkback field.
 */
public interface ProjectBuild {

    /** The app version. */
    String VERSION = "1.0";

    /** The build number. */
    String BUILD_NUMBER = "106";
}
