package com.calrizo.sharing.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ui.binding.SharingLayoutBinding
import com.openaccess.R

/**
 * The sharing tab: the accounts that share folders with the user, in the sharing layout (list,
 * empty and offline states, loading bar, pull to refresh).
 */
class SharingScreen : Fragment() {

    lateinit var binding: SharingLayoutBinding

    /** The loading indicator shown while the accounts load; set from the binding. */
    var progressView: View? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.sharing, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // The list shows the empty state in its place while it has no items.
        binding.sharingList.setEmptyView(binding.emptyState)
        progressView = binding.progressBar
        // getRoot() is the layout's outer view; the binding's own root field is the inner one.
        return binding.getRoot()
    }

    /** Shows the loading indicator over the list. */
    fun showProgress() {
        progressView?.visibility = View.VISIBLE
    }
}
