// Stand-in for the device camera behind com.otaliastudios.cameraview.CameraView: under Robolectric
// there is no camera, so opening, closing, taking a picture and preview frames are handed to the
// view's own engine callbacks, with content set in CameraStandIn.
package io.dalnorio.rightcar.stubs

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.otaliastudios.cameraview.CameraOptions
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Flash
import com.otaliastudios.cameraview.controls.PictureFormat
import com.otaliastudios.cameraview.engine.CameraEngine
import com.otaliastudios.cameraview.engine.offset.Angles
import com.otaliastudios.cameraview.frame.ByteBufferFrameManager
import com.otaliastudios.cameraview.size.Size
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowViewGroup
import org.robolectric.util.ReflectionHelpers
import java.io.ByteArrayOutputStream

/** What the stand-in camera sees. Tests (or `-Drightcar.camera_qr=TEXT` for the start command) set it. */
object CameraStandIn {

    /** The scene in front of the lens: taken pictures show it, and each open camera gets it as a frame. */
    @Volatile
    var scene: Bitmap? = System.getProperty("rightcar.camera_qr")?.let { qrBitmap(it) }

    /** Points the open cameras at [bitmap]: each gets it as a preview frame now. */
    fun showFrame(bitmap: Bitmap) {
        scene = bitmap
        ShadowCameraView.opened.toList().forEach { it.sendFrame(bitmap) }
    }

    /** A black-on-white QR code of [text]. */
    fun qrBitmap(text: String, side: Int = 240): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side)
        val bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
        for (y in 0 until side) for (x in 0 until side) {
            bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        }
        return bitmap
    }

    /** The JPEG a picture holds: the scene, or a small plain image when none is set. */
    internal fun pictureJpeg(): Pair<ByteArray, Size> {
        val bitmap = scene ?: Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) }
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
        return out.toByteArray() to Size(bitmap.width, bitmap.height)
    }

    /** The NV21 bytes of [bitmap] (luminance plane, then neutral chroma), as a Camera1 preview frame holds. */
    internal fun nv21(bitmap: Bitmap): ByteArray {
        val w = bitmap.width
        val h = bitmap.height
        val data = ByteArray(w * h * 3 / 2) { 128.toByte() }
        for (y in 0 until h) for (x in 0 until w) {
            val c = bitmap.getPixel(x, y)
            data[y * w + x] = ((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000).toByte()
        }
        return data
    }
}

@Implements(CameraView::class)
class ShadowCameraView : ShadowViewGroup() {

    @RealObject
    private lateinit var view: CameraView

    private var isOpen = false

    private var lifecycle: Lifecycle? = null

    // The view's own @OnLifecycleEvent methods are reached by reflection past the shadow, so the
    // owner's resume, pause and destroy are passed on here, as the view does.
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> view.open()
            Lifecycle.Event.ON_PAUSE -> view.close()
            Lifecycle.Event.ON_DESTROY -> view.destroy()
            else -> Unit
        }
    }

    private val callbacks: CameraEngine.Callback
        get() = ReflectionHelpers.getField(view, "mCameraCallbacks")

    @Implementation
    protected fun setLifecycleOwner(owner: LifecycleOwner?) {
        lifecycle?.removeObserver(lifecycleObserver)
        lifecycle = owner?.lifecycle
        lifecycle?.addObserver(lifecycleObserver)
    }

    @Implementation
    protected fun open() {
        if (isOpen) return
        isOpen = true
        opened.add(this)
        callbacks.dispatchOnCameraOpened(StandInOptions())
        CameraStandIn.scene?.let { sendFrame(it) }
    }

    @Implementation
    protected fun close() {
        if (!isOpen) return
        isOpen = false
        opened.remove(this)
        callbacks.dispatchOnCameraClosed()
    }

    @Implementation
    protected fun destroy() {
        close()
        setLifecycleOwner(null)
        view.clearCameraListeners()
        view.clearFrameProcessors()
    }

    @Implementation
    protected fun isOpened(): Boolean = isOpen

    @Implementation
    protected fun takePicture() {
        val (jpeg, size) = CameraStandIn.pictureJpeg()
        val stub = ReflectionHelpers.callConstructor(PictureResult.Stub::class.java).apply {
            data = jpeg
            this.size = size
            format = PictureFormat.JPEG
            facing = view.facing
            rotation = 0
        }
        callbacks.dispatchOnPictureShutter(false)
        callbacks.dispatchOnPictureTaken(stub)
    }

    internal fun sendFrame(bitmap: Bitmap) {
        val manager = ByteBufferFrameManager(1, null)
        manager.setUp(ImageFormat.NV21, Size(bitmap.width, bitmap.height), Angles().apply { setSensorOffset(Facing.BACK, 0) })
        manager.getFrame(CameraStandIn.nv21(bitmap), System.currentTimeMillis())?.let { callbacks.dispatchFrame(it) }
    }

    /** A back camera with a torch and the usual flash modes, taking JPEG pictures. */
    private class StandInOptions : CameraOptions() {
        init {
            supportedFacing.add(Facing.BACK)
            supportedFacing.add(Facing.FRONT)
            supportedFlash.addAll(listOf(Flash.OFF, Flash.ON, Flash.AUTO, Flash.TORCH))
            supportedPictureFormats.add(PictureFormat.JPEG)
            supportedFrameProcessingFormats.add(ImageFormat.NV21)
        }
    }

    companion object {
        internal val opened: MutableSet<ShadowCameraView> = java.util.Collections.synchronizedSet(LinkedHashSet())
    }
}
