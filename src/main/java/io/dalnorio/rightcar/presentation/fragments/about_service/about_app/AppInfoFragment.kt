/*
 * An about-app screen built on view binding. onCreateView inflates the binding, then onViewCreated
 * configures the toolbar, the version label and the clickable powered-by text. The binding is
 * lateinit, so initViews may run only after onCreateView has assigned it.
 */
package io.dalnorio.rightcar.presentation.fragments.about_service.about_app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import dagger.android.support.DaggerFragment

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.databinding.FragmentAppInfoBinding
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.getSpannableTextForPoweredBy
import io.dalnorio.rightcar.extensions.openUrl
import io.dalnorio.rightcar.utils.BuildConfigUtils

class AppInfoFragment : DaggerFragment() {
    private lateinit var binding: FragmentAppInfoBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentAppInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        binding.toolbarMain.toolbarInner.apply {
            toolbarTitle.changeVisibility(View.VISIBLE)
            toolbarTitle.setText(R.string.about_us_app_info)
            toolbarBackArrowLeft.changeVisibility(View.VISIBLE)
            // Back is delegated to the host activity; when the fragment is detached, activity is
            // null and the tap does nothing.
            toolbarBackArrowLeft.setOnClickListener { activity?.onBackPressed() }
        }

        // The version name from BuildConfigUtils is inserted into the pattern_version format
        // string.
        binding.versionApp.text = getString(R.string.pattern_version, BuildConfigUtils.getVersionName())

        binding.poweredBy.apply {
            text = getSpannableTextForPoweredBy(requireContext())
            setOnClickListener {
                // Wrapping openUrl in activity?.apply skips opening the page when no activity is
                // attached.
                activity?.apply {
                    openUrl("https://vendor-site.example")
                }
            }
        }
    }

    companion object {
        fun newInstance(): AppInfoFragment {
            return AppInfoFragment()
        }
    }
}
