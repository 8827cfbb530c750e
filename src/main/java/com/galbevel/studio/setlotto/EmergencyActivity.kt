/*
 * Blocking screen shown in place of the app while emergency mode is on; its text, link and font
 * come from values MyApplication holds.
 */
package com.galbevel.studio.setlotto

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import setlotto.studio.giant.com.setlotto.R

/**
 * Shown instead of the app while remote config's emergency_status is "1": the emergency text, and
 * a button to the emergency url when one is set.
 */
class EmergencyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_emergency)

        val text = findViewById<TextView>(R.id.txt_emergency)
        text.text = MyApplication.emergencyText
        text.typeface = MyApplication.typeface

        val button = findViewById<Button>(R.id.btn_emergency)
        button.typeface = MyApplication.typeface
        val url = MyApplication.emergencyUrl
        // A null or empty url hides the button, so the screen shows only the text.
        if (url.isNullOrEmpty()) {
            button.visibility = View.GONE
        } else {
            // The link opens in whatever app handles ACTION_VIEW for the url, outside this app.
            button.setOnClickListener { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
        }
    }
}
