package fileloader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.file.FileResource;

import java.io.File;

/**
 * The file as Glide's Resource&lt;File&gt;: Glide's FileResource under this name.
 */
public class FileDataFetcher extends FileResource {

    public FileDataFetcher(@NonNull File file) {
        super(file);
    }
}
