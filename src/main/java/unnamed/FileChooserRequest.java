package unnamed;

import java.util.List;

/**
 * What the page's file input asks for: its MIME types and whether several files may be picked.
 */
public final class FileChooserRequest {
    /**
     * May be empty when the input named no type that could be resolved.
     */
    public final List<String> mimeTypes;
    public final boolean allowMultiple;

    public FileChooserRequest(List<String> mimeTypes, boolean allowMultiple) {
        this.mimeTypes = mimeTypes;
        this.allowMultiple = allowMultiple;
    }
}
