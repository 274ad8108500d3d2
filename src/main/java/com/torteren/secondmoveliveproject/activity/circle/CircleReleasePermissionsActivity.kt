/*
 * Sets who may post in a circle: releasePermission 1 for all members, 2 for the owner and admins.
 * A tap builds a deep copy with the new value, stores it in pending and sends it through the view
 * model. Only a code 0 reply makes pending the current circle, refreshes the two selected states
 * and posts the change event. On failure circle keeps its old value and the server's message is
 * shown.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import android.view.View
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.viewmodel.CircleFindViewModel
import org.greenrobot.eventbus.EventBus

/**
 * Who may post in a circle ("data" = the CircleBean): every member or the owner and admins. A saved
 * choice is posted as CircleInfoChangeEvent.
 */
class CircleReleasePermissionsActivity : BaseActivityNew() {
    private val vm = CircleFindViewModel()
    private lateinit var circle: CircleBean
    private var pending: CircleBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.circle_release_permissions)
        initStatusBar(findViewById(R.id.ll_root))
        // Finishing here also skips registering the observer and the click listeners.
        circle = intent.getSerializableExtra("data") as? CircleBean ?: return finish()
        show()
        vm.updateCircleResult.observe(this) {
            hideLoading()
            if (it.code == 0) {
                // Taking pending only now keeps the screen on the old value while a save is in
                // flight or after one fails. save sets pending before each request, so here it
                // holds the copy just confirmed.
                circle = pending!!
                show()
                EventBus.getDefault().post(CircleInfoChangeEvent(circle))
            } else {
                ToastUtils.showToast(it.msg)
            }
        }
        findViewById<View>(R.id.iv_back)!!.setOnClickListener { finish() }
        findViewById<View>(R.id.tv_all)!!.setOnClickListener { save(1) }
        findViewById<View>(R.id.tv_managers)!!.setOnClickListener { save(2) }
    }

    /** Sends a changed copy; the circle takes it only once saved. */
    private fun save(permission: Int) {
        // The Gson round trip gives a separate object, so setting releasePermission doesn't touch
        // circle before the server replies.
        pending = Gson().fromJson(Gson().toJson(circle), CircleBean::class.java).apply { releasePermission = permission }
        showLoading()
        vm.updateCircle(pending!!)
    }

    private fun show() {
        // Any value other than 2 shows as all members, so exactly one option is selected whatever
        // the stored value is.
        findViewById<View>(R.id.tv_all)!!.isSelected = circle.releasePermission != 2
        findViewById<View>(R.id.tv_managers)!!.isSelected = circle.releasePermission == 2
    }
}
