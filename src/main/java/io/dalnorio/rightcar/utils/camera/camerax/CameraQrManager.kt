package io.dalnorio.rightcar.utils.camera.camerax

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.frame.Frame
import com.otaliastudios.cameraview.frame.FrameProcessor

/**
 * Runs the camera preview for QR scanning, with the torch. Each preview frame goes to the QR
 * decoder; the first text found is handed to qrCallBack (on the frame thread) and scanning stops
 * until startCameraQr is called again. hasFlashCallBack gets 1 when the torch is on, 0 when off.
 */
class CameraQrManager(
    private val context: Context,
    private val previewView: CameraView,
    private val lifecycleOwner: LifecycleOwner,
    private val qrCallBack: (String) -> Unit,
    private val hasFlashCallBack: (Int) -> Unit,
) {

    private var cameraOptions: CameraOptions? = null

    @Volatile
    private var isScanning = false

    private val frameProcessor = FrameProcessor { frame ->
        if (!isScanning) return@FrameProcessor
        val result = decodeQr(frame) ?: return@FrameProcessor
        isScanning = false
        qrCallBack(result)
    }

    init {
        previewView.setLifecycleOwner(lifecycleOwner)
        previewView.addCameraListener(object : CameraListener() {
            override fun onCameraOpened(options: CameraOptions) {
                cameraOptions = options
                hasFlashCallBack(if (previewView.flash == Flash.TORCH) 1 else 0)
            }
        })
        previewView.addFrameProcessor(frameProcessor)
    }

    fun startCameraQr() {
        isScanning = true
        if (!previewView.isOpened) previewView.open()
    }

    fun stopCameraQr() {
        isScanning = false
        previewView.close()
    }

    /**
     * Null while the camera has not been opened yet.
     */
    fun hasFlashUnit(): Boolean? = cameraOptions?.supports(Flash.TORCH)

    fun changeTorchState() {
        previewView.flash = if (previewView.flash == Flash.TORCH) Flash.OFF else Flash.TORCH
        hasFlashCallBack(if (previewView.flash == Flash.TORCH) 1 else 0)
    }

    /**
     * Decodes a QR code from the frame's luminance plane (the first width x height bytes of an
     * NV21 preview frame).
     */
    private fun decodeQr(frame: Frame): String? {
        val data = frame.getData<Any>() as? ByteArray ?: return null
        val size = frame.size
        val source = PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false)
        return try {
            QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            null
        }
    }
}
