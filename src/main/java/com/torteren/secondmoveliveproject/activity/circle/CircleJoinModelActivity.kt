/*
 * Edits how users join a circle: free (isMoney 1), or paid (isMoney 2) with a pay period and
 * separate amounts from the two price fields. Each save builds a deep copy of the circle with a
 * Gson round trip, edits the copy, keeps it in pending and sends it through the view model. Only
 * when updateCircleResult reports code 0 does pending replace circle; the selection and period
 * label then refresh, and an event carries the new circle to other screens. A failed save leaves
 * circle untouched and only shows the server's message.
 */
package com.torteren.secondmoveliveproject.activity.circle

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleInfoChangeEvent
import com.torteren.secondmoveliveproject.dialog.circle.PayModelDialog
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.viewmodel.CircleFindViewModel
import org.greenrobot.eventbus.EventBus

/**
 * A circle's joining ("data" = the CircleBean): free, or paid at a price for men and for women
 * for the period picked in PayModelDialog. A saved choice is posted as CircleInfoChangeEvent.
 */
class CircleJoinModelActivity : BaseActivityNew() {
    private val vm = CircleFindViewModel()
    private lateinit var circle: CircleBean
    private var pending: CircleBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.circle_join_model)
        initStatusBar(findViewById(R.id.ll_root))
        circle = intent.getSerializableExtra("data") as? CircleBean ?: return finish()
        // Both price fields are filled once from the circle. Every later save reads whatever is
        // typed there, including a save that chooses free.
        val etMan = findViewById<EditText>(R.id.et_nan_money)!!.apply { setText(circle.nanMoney) }
        val etWoman = findViewById<EditText>(R.id.et_nv_money)!!.apply { setText(circle.nvMoney) }
        show()
        vm.updateCircleResult.observe(this) {
            hideLoading()
            if (it.code == 0) {
                // save sets pending before each request it makes, so after a successful reply
                // pending holds the copy that was sent.
                circle = pending!!
                show()
                EventBus.getDefault().post(CircleInfoChangeEvent(circle))
            } else {
                ToastUtils.showToast(it.msg)
            }
        }
        findViewById<View>(R.id.iv_back)!!.setOnClickListener { finish() }
        // Choosing free sets isMoney 1 and sends the existing payModel unchanged.
        findViewById<View>(R.id.tv_free)!!.setOnClickListener { save(1, circle.payModel, etMan, etWoman) }
        findViewById<View>(R.id.tv_pay)!!.setOnClickListener {
            val dialog = PayModelDialog(this)
            dialog.listener = object : PayModelDialog.OnPayModeSelectedListener {
                // The paid option saves only once the dialog reports a mode. That mode becomes
                // payModel, with isMoney 2.
                override fun onPayModeSelected(mode: Int) = save(2, mode, etMan, etWoman)
            }
            dialog.dialog.show()
        }
    }

    /** Sends a changed copy; the circle takes it only once saved. */
    private fun save(isMoney: Int, payModel: Int, etMan: EditText, etWoman: EditText) {
        // Serialising to JSON and reading it back yields a separate object, so editing the copy
        // leaves circle as it was until the server confirms the change.
        val copy = Gson().fromJson(Gson().toJson(circle), CircleBean::class.java)
        copy.isMoney = isMoney
        copy.payModel = payModel
        // Amounts are sent as trimmed text, so an empty field sends an empty string.
        copy.nanMoney = etMan.text.toString().trim()
        copy.nvMoney = etWoman.text.toString().trim()
        pending = copy
        showLoading()
        vm.updateCircle(copy)
    }

    private fun show() {
        val period = arrayOf(R.string.circle_pay_forever, R.string.circle_pay_month, R.string.circle_pay_year)
        // payModel 1, 2 and 3 pick forever, month and year. coerceIn clamps other values: 0 or
        // below shows forever, and 5 becomes index 4, clamped to 2, which shows year. A circle
        // that isn't paid shows no period.
        findViewById<TextView>(R.id.tv_pay_model)!!.text = if (circle.isMoney == 2) getString(period[(circle.payModel - 1).coerceIn(0, 2)]) else ""
        // Any isMoney other than 2 counts as free here, so exactly one of the two options is
        // selected.
        findViewById<View>(R.id.tv_free)!!.isSelected = circle.isMoney != 2
        findViewById<View>(R.id.tv_pay)!!.isSelected = circle.isMoney == 2
    }
}
