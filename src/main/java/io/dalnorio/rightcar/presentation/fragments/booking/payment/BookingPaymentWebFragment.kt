package io.dalnorio.rightcar.presentation.fragments.booking.payment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.FragmentBookingPaymentWebBinding

/**
 * Full-screen page of the billing service for paying a booking: it loads the payment redirect URL
 * given by the backend. As a dialog it stays on top when the screens beneath are popped; closing it
 * returns to them.
 */
class BookingPaymentWebFragment : DialogFragment() {

    private lateinit var binding: FragmentBookingPaymentWebBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.AppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBookingPaymentWebBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarView.setOnBackClickListener { dismiss() }

        binding.webView.apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Keeps the payment pages inside this screen instead of an outside browser.
            webViewClient = WebViewClient()
        }

        if (savedInstanceState == null) {
            binding.webView.loadUrl(redirectUrl)
        } else {
            binding.webView.restoreState(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (::binding.isInitialized) binding.webView.saveState(outState)
    }

    val redirectUrl: String
        get() = arguments?.getString(EXTRA_REDIRECT_URL).orEmpty()

    companion object {
        private const val EXTRA_REDIRECT_URL = "redirect_url"

        fun newInstance(redirectUrl: String) = BookingPaymentWebFragment().apply {
            arguments = Bundle().apply { putString(EXTRA_REDIRECT_URL, redirectUrl) }
        }
    }
}
