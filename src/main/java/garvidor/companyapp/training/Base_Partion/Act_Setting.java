package garvidor.companyapp.training.Base_Partion;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

/**
 * Settings screen; the app uses only deleteDirectory, to clear its file folders.
 */
public class Act_Setting extends AppCompatActivity {

    /**
     * Deletes the folder with everything in it. Returns whether the folder is gone; a missing
     * folder counts as deleted.
     */
    public static boolean deleteDirectory(File path) {
        // listFiles returns null for a plain file or a missing path, so only the final delete
        // runs.
        File[] files = path.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Recursion empties each subfolder before it is deleted. Inner results are
                    // ignored; only the final check decides the return value.
                    deleteDirectory(file);
                } else {
                    file.delete();
                }
            }
        }
        return path.delete() || !path.exists();
    }
}
