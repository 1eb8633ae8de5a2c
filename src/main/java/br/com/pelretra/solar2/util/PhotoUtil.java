package br.com.pelretra.solar2.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import br.com.pelretra.solar2.R;
import br.com.pelretra.solar2.ShineApplication;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;

/**
 * The plant photo: a picture from the camera or the gallery, then cropped (uCrop) into a file of
 * the app. The crop result arrives in the screen's onActivityResult with UCrop.REQUEST_CROP.
 */
public class PhotoUtil {

    /** A new empty picture file of the app (its pictures folder, else its private files). */
    public static File getFile() throws IOException {
        Context context = ShineApplication.context;
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        return File.createTempFile("plant_", ".jpg", dir);
    }

    /** The uri under which the camera app may write file (the app's FileProvider). */
    public static Uri getImageUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /** Opens the camera app; it writes the photo to uri and answers requestCode. */
    public static void takePicture(Activity act, Uri uri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(act, intent, requestCode);
    }

    /** Opens the gallery; the chosen picture's uri comes back as the result's data. */
    public static void openPic(Activity act, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        start(act, intent, requestCode);
    }

    /** Crops source into a new picture file and returns that file's uri. */
    public static Uri startCropImageAct(Activity act, Uri source) throws IOException {
        Uri destination = Uri.fromFile(getFile());
        startCrop(act, source, destination);
        return destination;
    }

    /** Crops source into destination (JPEG, quality 90). */
    public static void startCrop(Activity act, Uri source, Uri destination) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(90);
        UCrop.of(source, destination).withOptions(options).start(act);
    }

    private static void start(Activity act, Intent intent, int requestCode) {
        try {
            act.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            T.make(R.string.all_failed, act);
        }
    }
}
