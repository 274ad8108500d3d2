/*
 * Builds an alert dialog that lists the given CircleBean items in a vertical RecyclerView through
 * a CircleAdapter. Taps on a row are reported through the adapter's own listener, so this class
 * only builds the view and passes that listener along.
 */
package com.torteren.secondmoveliveproject.dialog.circle

import android.app.AlertDialog

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.torteren.secondmoveliveproject.adapter.circle.CircleAdapter
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.databinding.CircleListDialogBinding
import com.torteren.secondmoveliveproject.dialog.DialogUtils

import java.util.ArrayList

class CircleListDialog(context: AppCompatActivity,arrayList: ArrayList<CircleBean>) {

    private val activity = context
    private lateinit var binding: CircleListDialogBinding
    lateinit var dialog: AlertDialog
    private  lateinit var adapter:CircleAdapter
    init {
        binding = CircleListDialogBinding.inflate(activity.layoutInflater)
        dialog = DialogUtils.createAlertDialog(activity, binding.rootView, 20, true)
        adapter = CircleAdapter(activity,arrayList)
        binding.rvCircle.layoutManager = LinearLayoutManager(activity)
        binding.rvCircle.adapter = adapter;
    }
    /**
     * The adapter exists as soon as the constructor returns, so this can be called before or after
     * the dialog is shown. Calling it again replaces the earlier listener.
     */
    fun setOnCircleSelectedListener(listener: CircleAdapter.CircleSelectListener){
        adapter.selectListener = listener
    }

}
