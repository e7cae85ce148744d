package com.zenretra.guessthewordbypictures.presentation.main

import android.media.MediaPlayer
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController

import com.google.android.material.snackbar.Snackbar
import com.zenretra.guessthewordbypictures.R
import com.zenretra.guessthewordbypictures.databinding.ActivityMainBinding
import com.zenretra.guessthewordbypictures.presentation.admob.AdmobManager

import org.koin.android.ext.android.inject

/**
 * Hosts navigation and serves as the sound and banner controller for its screens.
 */
class MainActivity : AppCompatActivity(), MediaController, BillingController {

    private lateinit var binding: ActivityMainBinding
    private val admobManager by inject<AdmobManager>()
    private lateinit var navController: NavController
    private var mediaPlayer: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Ads are initialized on every activity creation, after the content view is set.
        admobManager.initialize()
    }

    override fun onStart() {
        super.onStart()

        // Looked up in onStart, because the nav host fragment may not have its controller ready
        // during onCreate.
        navController = findNavController(R.id.nav_host_fragment)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the most recently created player is released here; the others release themselves
        // when their sound ends.
        mediaPlayer?.release()
    }

    override fun playSound(rawRes: Int) {
        // MediaPlayer.create returns null when the resource cannot be prepared, which is why the
        // calls below are null-safe. Each player is released when its sound ends.
        mediaPlayer = MediaPlayer.create(this, rawRes)
        mediaPlayer?.setOnCompletionListener { it.release() }
        // Both channels play at 70% of the stream volume.
        mediaPlayer?.setVolume(0.7f, 0.7f)
        mediaPlayer?.start()
    }

    private fun showError(message: String) {
        Snackbar.make(binding.vgContainer, message, Snackbar.LENGTH_SHORT).show()
    }

    override fun hideBottomBanner() {
    }
}
