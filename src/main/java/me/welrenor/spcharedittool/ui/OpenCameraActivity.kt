/*
 * Starts the system camera once and finishes with RESULT_OK or RESULT_CANCELED. The caller
 * supplies the output Uri, and the camera app writes the picture there.
 */
package me.welrenor.spcharedittool.ui

import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

/**
 * Takes one photo with the camera into the Uri given as MediaStore.EXTRA_OUTPUT; RESULT_OK once it is there.
 */
class OpenCameraActivity : AppCompatActivity() {

    /**
     * Registered as a property so registration happens at construction, before the activity is
     * started, as the Activity Result API requires.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        setResult(if (taken) RESULT_OK else RESULT_CANCELED)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity does not launch the camera again; the pending result still arrives
        // through the callback registered above.
        if (savedInstanceState == null) {
            takePicture.launch(intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT))
        }
    }
}
