// Stand-in for Firebase Storage's StorageReference (not served): a path under FirebaseStorage.root; uploads copy a local file there.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {
    /** Slash-separated, no leading slash; "" for the top. */
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    /** The reference {@code pathString} below this one; "." and ".." are refused. */
    public StorageReference child(String pathString) {
        StringBuilder joined = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            if (segment.equals(".") || segment.equals("..")) {
                throw new IllegalArgumentException("Bad storage path: " + pathString);
            }
            if (joined.length() > 0) {
                joined.append('/');
            }
            joined.append(segment);
        }
        return new StorageReference(joined.toString());
    }

    /** Copies the local file {@code uri} names (file: URIs only) to this path, replacing what was there. */
    public UploadTask putFile(Uri uri) {
        try {
            if (path.isEmpty()) {
                throw new IllegalArgumentException("Cannot upload to the bucket's top");
            }
            if (uri == null || (uri.getScheme() != null && !"file".equals(uri.getScheme())) || uri.getPath() == null) {
                throw new IllegalArgumentException("Only file: URIs can be uploaded here: " + uri);
            }
            File target = file();
            File parent = target.getParentFile();
            if (parent != null) {
                Files.createDirectories(parent.toPath());
            }
            // The copy finishes on the calling thread before putFile returns, whereas the library
            // uploads in the background and reports progress.
            Files.copy(new File(uri.getPath()).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return new UploadTask(new UploadTask.TaskSnapshot(), null);
        } catch (IOException | RuntimeException e) {
            return new UploadTask(null, e);
        }
    }

    /** A file: URI of the stored object; fails when nothing has been uploaded to this path. */
    public Task<Uri> getDownloadUrl() {
        File stored = file();
        if (path.isEmpty() || !stored.isFile()) {
            return new MainThreadTask<>(null, new FileNotFoundException("Object does not exist at location: " + path));
        }
        return new MainThreadTask<>(Uri.fromFile(stored), null);
    }

    private File file() {
        return new File(FirebaseStorage.root, path);
    }
}
