/*
 * Hosts the login flow: onCreate inflates the view binding and sets it as content, whose layout
 * holds a NavHostFragment, and startMainActivity replaces this activity with MainActivity.
 */
package com.welribex.blapp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.welribex.blapp.R
import com.welribex.blapp.databinding.ActivityLoginBinding

class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_login) as NavHostFragment
    }

    /**
     * Opens MainActivity with a cross-fade, and finish() then removes this activity from the back
     * stack, so Back from MainActivity does not return here.
     */
    fun startMainActivity() {
        startActivity(Intent(this@LoginActivity, MainActivity::class.java))
        overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
        finish()
    }
}
