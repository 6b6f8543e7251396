/*
 * An empty search fragment whose view creation defers to Fragment; with no layout ID passed to the
 * constructor, the superclass returns a null view.
 */
package com.calrizo.core.ui.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

class SearchLandingScreen: Fragment(){

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
      return  super.onCreateView(inflater, container, savedInstanceState)
    }
}
