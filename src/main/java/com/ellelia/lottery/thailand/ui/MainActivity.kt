/*
 * Inflates the main binding, makes its toolbar the action bar, and asks for notification
 * permission only on first creation. hideToolbar, showProgress and hideProgress are public so
 * other code holding the activity can hide the toolbar and block input while work runs.
 */
package com.ellelia.lottery.thailand.ui

import android.Manifest
import android.app.ProgressDialog
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.ellelia.lottery.thailand.R
import com.ellelia.lottery.thailand.databinding.ActivityMainBinding
import com.ellelia.lottery.thailand.ui.rationale.PushRationaleDialog
import com.zeugmasolutions.localehelper.LocaleAwareCompatActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * The newer app's one activity: a toolbar over the navigation host of nav_graph, whose home is
 * HomeNewFragment. The locale comes from LocaleAwareCompatActivity.
 */
@AndroidEntryPoint(LocaleAwareCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    private lateinit var binding: ActivityMainBinding
    private var progressDialog: ProgressDialog? = null

    /**
     * Registered as a property so it exists before the activity starts, as the Activity Result API
     * requires. The result is ignored, so granting or denying changes nothing here.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // After recreation, such as on rotation, savedInstanceState is non-null, so the rationale
        // is not shown a second time.
        if (savedInstanceState == null) {
            askNotificationPermission()
        }
    }

    fun hideToolbar() {
        binding.toolbar.isVisible = false
    }

    fun showProgress() {
        // One dialog is created lazily with the please-wait message and reused on later calls. It
        // is non-cancelable, so back presses and outside taps do not close it.
        val dialog = progressDialog ?: ProgressDialog(this).apply {
            setMessage(getString(R.string.commonPleaseWait))
            setCancelable(false)
        }
        progressDialog = dialog
        dialog.show()
    }

    fun hideProgress() {
        // Does nothing if showProgress was never called.
        progressDialog?.dismiss()
    }

    /**
     * From Android 13 on, pushes show only with POST_NOTIFICATIONS: the rationale comes first, and
     * the permission is asked for when the user allows.
     */
    private fun askNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) {
            PushRationaleDialog().setListener { allowed ->
                if (allowed) notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }.show(supportFragmentManager, "push_rationale")
        }
    }
}
