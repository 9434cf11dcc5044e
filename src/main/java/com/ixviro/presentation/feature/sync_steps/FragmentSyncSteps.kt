/*
 * Closes the sync steps screen: both the cancel and maybe-later buttons pop this destination off
 * the navigation back stack, so neither choice records anything or goes elsewhere.
 */
package com.ixviro.presentation.feature.sync_steps

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import by.kirich1409.viewbindingdelegate.viewBinding

import com.ixviro.R
import com.ixviro.databinding.FragmentSyncStepsBinding

class FragmentSyncSteps : Fragment(R.layout.fragment_sync_steps) {

    private val binding: FragmentSyncStepsBinding by viewBinding(FragmentSyncStepsBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            btnCancel.setOnClickListener { onBackClicked() }
            btnMaybeLater.setOnClickListener { onBackClicked() }
        }
    }

    /**
     * navigateUp returns to the previous destination in the graph without passing a result back.
     */
    private fun onBackClicked() { findNavController().navigateUp() }
}
