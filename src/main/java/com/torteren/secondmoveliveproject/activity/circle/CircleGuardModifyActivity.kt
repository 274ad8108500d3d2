/*
 * Lists a circle's members and sends a set-admin request when a member's row is tapped. Two
 * LiveData channels carry the server replies. members feeds show, which rebuilds every row.
 * setAdmin, on success, calls load again, so the list is fetched fresh from the server rather than
 * patched on the device. onCreate sets circle before the first load and returns early when there
 * is no circle, so load never runs without one.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonArray
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.WrapperBean
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.viewmodel.WrapperCallBack

/**
 * A circle's admins ("data" = the CircleBean): its members with their roles; the owner taps a
 * member to make them an admin, or an admin to make them a member again.
 */
class CircleGuardModifyActivity : BaseActivityNew() {
    private val members = MutableLiveData<WrapperBean>()
    private val setAdmin = MutableLiveData<WrapperBean>()
    private lateinit var circle: CircleBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.circle_guard_modify)
        initStatusBar(findViewById(R.id.ll_root))
        // The as? cast with ?: return finish() ends onCreate when the extra is absent or not a
        // CircleBean, so no observer or request is set up.
        circle = intent.getSerializableExtra("data") as? CircleBean ?: return finish()
        findViewById<TextView>(R.id.iv_back)!!.setOnClickListener { finish() }
        // A non-zero code shows the server's message. Code 0 relies on data holding the JsonArray
        // that load's mapper produced.
        members.observe(this) { if (it.code == 0) show(it.data as JsonArray) else ToastUtils.showToast(it.msg) }
        // After a successful role change the whole list is reloaded, so each row's label reflects
        // the role the server now reports.
        setAdmin.observe(this) { if (it.code == 0) load() else ToastUtils.showToast(it.msg) }
        load()
    }

    private fun load() {
        EasyHttp.post(BaseNetWorkAllApi.APP_circleMembers).params("circleId", circle.shortId)
            .execute(WrapperCallBack(members) { it.asJsonArray })
    }

    private fun show(list: JsonArray) {
        val rows = findViewById<LinearLayout>(R.id.ll_members)!!
        // Clearing first makes each reload replace the previous rows instead of adding to them.
        rows.removeAllViews()
        // Role codes map to labels: 2 owner, 1 admin, 3 member. getValue throws for any other
        // code, which stops building the rows.
        val roles = mapOf(2 to R.string.circle_owner, 1 to R.string.circle_admin, 3 to R.string.circle_member)
        for (m in list.map { it.asJsonObject }) {
            val row = layoutInflater.inflate(R.layout.item_circle_member, rows, false) as TextView
            // Each row reads "nick · role label". A missing nick comes out as the text "null",
            // because the safe call yields null inside the template.
            row.text = "${m.get("nick")?.asString} · ${getString(roles.getValue(m.get("role").asInt))}"
            row.setOnClickListener {
                // Each tap posts this circle's shortId and the row's userId. The mapper returns
                // null because the handler only reads code and msg.
                EasyHttp.post(BaseNetWorkAllApi.APP_circleSetAdmin).params("circleId", circle.shortId)
                    .params("userId", m.get("userId").asString).execute(WrapperCallBack(setAdmin) { null })
            }
            rows.addView(row)
        }
    }
}
