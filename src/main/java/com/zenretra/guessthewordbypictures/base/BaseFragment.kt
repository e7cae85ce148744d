package com.zenretra.guessthewordbypictures.base

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.zenretra.guessthewordbypictures.R

/**
 * Common base of the app's screens: the navigation controller, error snackbars and the loading
 * indicator (the view with id progressBar, where the layout has one).
 */
abstract class BaseFragment : Fragment() {

    val navController: NavController
        get() = findNavController()

    fun showSnackbarError(message: String?, vgContainer: View) {
        Snackbar.make(vgContainer, message.orEmpty(), Snackbar.LENGTH_SHORT).show()
    }

    fun showOrHideLoading(loading: Boolean) {
        view?.findViewById<View>(R.id.progressBar)?.visibility = if (loading) View.VISIBLE else View.GONE
    }
}
