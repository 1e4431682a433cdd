package cn.fentevel.aunt.common.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo or picks one from the gallery for one image slot, and hands back a readable local
 * file. The host activity forwards its onActivityResult here.
 */
public class ImagePickerHelper {

    public static final int REQUEST_CAMERA = 1001;
    public static final int REQUEST_GALLERY = 1002;

    private final Activity host;
    private final ImageView target;
    private ImagePickerHelperListener listener;
    /** Where the camera writes the current photo. */
    private File photoFile;

    public ImagePickerHelper(Activity host, ImageView target) {
        this.host = host;
        this.target = target;
    }

    public void setListener(ImagePickerHelperListener listener) {
        this.listener = listener;
    }

    /**
     * The camera writes into the app's files dir through a file:// Uri, which JiaZhengApp allows by
     * lifting the file-URI exposure check.
     */
    public void pickFromCamera() {
        File dir = host.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = host.getFilesDir();
        }
        photoFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        host.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        host.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * A gallery pick is a content Uri: its bytes are copied into the cache dir so the listener
     * gets a file path.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA && photoFile != null) {
            deliver(photoFile, Uri.fromFile(photoFile));
        } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            Uri uri = data.getData();
            File file = new File(host.getCacheDir(), "PICK_" + System.currentTimeMillis() + ".jpg");
            try {
                copy(host.getContentResolver().openInputStream(uri), file);
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            deliver(file, uri);
        }
    }

    private void deliver(File file, Uri uri) {
        if (listener != null) {
            listener.onImagePicked(target, file.getAbsolutePath(), uri.toString());
        }
    }

    private static void copy(InputStream in, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    public interface ImagePickerHelperListener {
        void onImagePicked(ImageView imageView, String photoPath, String photoUrl);

        void onUserDeniedPermission();
    }
}
