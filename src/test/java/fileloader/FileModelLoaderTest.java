/*
 * Checks that FileModelLoader accepts a File model and that decode hands back that very File
 * object.
 */
package fileloader;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.load.Options;

import org.junit.Test;

import java.io.File;

public class FileModelLoaderTest {

    @Test
    public void decodeHandsTheSameFileBack() {
        File file = new File("photo.jpg");
        FileModelLoader loader = new FileModelLoader();
        Options options = new Options();
        assertTrue(loader.handles(file, options));
        // assertSame checks identity, so a copied File with the same path would fail.
        assertSame(file, loader.decode(file, 100, 100, options).get());
    }
}
