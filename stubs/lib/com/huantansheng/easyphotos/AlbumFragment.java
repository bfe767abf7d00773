// Stand-in for EasyPhotos (com.github.HuanTanSheng:EasyPhotos): the headless fragment that runs the system picker.
package com.huantansheng.easyphotos;

import android.net.Uri;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AlbumFragment extends Fragment {
    int count;
    SelectCallback callback;
    private final ActivityResultLauncher<String> pickOne =
            registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> onPicked(uri == null ? null : Collections.singletonList(uri)));
    private final ActivityResultLauncher<String> pickMany =
            registerForActivityResult(new ActivityResultContracts.GetMultipleContents(), this::onPicked);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // recreated after the process was killed: nobody waits for the photos any more
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        (count > 1 ? pickMany : pickOne).launch("image/*");
    }

    /**
     * Each picked picture is copied into the cache, so the app gets a file path it can read and upload.
     */
    private void onPicked(List<Uri> uris) {
        if (callback == null) {
            return;
        }
        ArrayList<Photo> photos = new ArrayList<>();
        File dir = new File(requireContext().getCacheDir(), "easyphotos");
        dir.mkdirs();
        // The system picker sets no upper limit, so pictures past count are dropped here.
        // EasyPhotos' own album stops the user at count.
        for (Uri uri : uris == null ? Collections.<Uri>emptyList() : uris.subList(0, Math.min(count, uris.size()))) {
            File file = new File(dir, System.currentTimeMillis() + "_" + photos.size() + ".jpg");
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                photos.add(new Photo(file.getAbsolutePath()));
            } catch (IOException e) {
                file.delete();
            }
        }
        if (photos.isEmpty()) {
            callback.onCancel();
        } else {
            // isOriginal is always false here. EasyPhotos passes whether the user chose to send
            // originals.
            callback.onResult(photos, false);
        }
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
