/*
 * Small working replacement for the Vimeo extractor library, which no registry here serves.
 */
package uk.welvatec.vimeoextractor;

public interface OnVimeoExtractionListener {
    void onSuccess(VimeoVideo video);

    void onFailure(Throwable throwable);
}
