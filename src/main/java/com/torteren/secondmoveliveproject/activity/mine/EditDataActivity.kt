package com.torteren.secondmoveliveproject.activity.mine

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.base.BaseActivity
import com.torteren.secondmoveliveproject.bean.CityinfoBean
import com.torteren.secondmoveliveproject.bean.EditDataCityBean
import com.torteren.secondmoveliveproject.bean.EditDataWorkBean
import com.torteren.secondmoveliveproject.bean.MinePersonalBean
import com.torteren.secondmoveliveproject.utils.AssetUtils
import com.torteren.secondmoveliveproject.utils.ToastUtils
import org.json.JSONObject

/**
 * Editing one's own profile. It loads the profile (PersonalInfoCallBack) and the job categories
 * (WorkListCallBack); the city and the job are chosen in two-column popups and saved at once
 * (submitEdit). Selection state lives here; the adapters and listeners read and write it.
 */
class EditDataActivity : BaseActivity() {
  lateinit var personalBean: MinePersonalBean
  lateinit var tv_nick: TextView
  lateinit var tv_usercode: TextView
  lateinit var tv_address: TextView
  lateinit var tv_work: TextView

  // The voice signature, as the loaded profile gives it.
  lateinit var tvRecordVoice: TextView
  lateinit var tvSignTip: View
  lateinit var rlVoiceSign: View
  lateinit var tvVoiceSignTip: View
  lateinit var tvTimeLength: TextView
  var voiceUrl: String = ""

  // City picker: the cities of the region table, the chosen city's areas.
  val cityList: MutableList<EditDataCityBean> = ArrayList()
  val areaList: MutableList<EditDataCityBean.AreaBean> = ArrayList()
  var selectedCityIndex = 0
  var selectedAreaIndex = 0
  lateinit var cityAdapter: CityAdapter
  lateinit var areaAdapter: AreaAdapter

  // Job picker: the job categories from the server, the chosen category's jobs.
  var workList: MutableList<EditDataWorkBean.DataBean> = ArrayList()
  val jobList: MutableList<EditDataWorkBean.DataBean.ZhiyeListBean> = ArrayList()
  var selectedWorkIndex = 0
  var selectedJobIndex = 0
  lateinit var workAdapter: WorkAdapter
  lateinit var jobAdapter: JobAdapter

  /** The field submitEdit() saves: 4 the address (city and area), 8 the job. */
  var pickType = 0

  override fun getLayoutId(): Int = R.layout.activity_edit_data

  override fun initData() {
    // Every city of every province of the region table, each with its areas.
    val provinces: List<CityinfoBean> = Gson().fromJson(
      AssetUtils.readAsset("city.json", this),
      object : TypeToken<List<CityinfoBean>>() {}.type
    )
    for (province in provinces) {
      for (city in province.list) {
        cityList.add(EditDataCityBean(city))
      }
    }
    areaList.addAll(cityList[0].areaList)
  }

  override fun initView() {
    tv_nick = ActivityCompat.requireViewById(this, R.id.tv_nick)
    tv_usercode = ActivityCompat.requireViewById(this, R.id.tv_usercode)
    tv_address = ActivityCompat.requireViewById(this, R.id.tv_address)
    tv_work = ActivityCompat.requireViewById(this, R.id.tv_work)
    tvRecordVoice = ActivityCompat.requireViewById(this, R.id.tv_record_voice)
    tvSignTip = ActivityCompat.requireViewById(this, R.id.tv_sign_tip)
    rlVoiceSign = ActivityCompat.requireViewById(this, R.id.rl_voice_sign)
    tvVoiceSignTip = ActivityCompat.requireViewById(this, R.id.tv_voice_sign_tip)
    tvTimeLength = ActivityCompat.requireViewById(this, R.id.tv_time_length)
    ActivityCompat.requireViewById<View>(this, R.id.rl_back).setOnClickListener { finish() }

    cityAdapter = CityAdapter(this, this, cityList)
    areaAdapter = AreaAdapter(this, this, areaList)
    val cityPopup = pickerPopup(cityAdapter, areaAdapter)
    ViewCompat.requireViewById<View>(cityPopup.contentView, R.id.tv_cancel).setOnClickListener(DismissCityPopupListener(this, cityPopup))
    ViewCompat.requireViewById<View>(cityPopup.contentView, R.id.tv_confirm).setOnClickListener(ConfirmCityListener(this, cityPopup))
    ActivityCompat.requireViewById<View>(this, R.id.rl_address).setOnClickListener {
      cityPopup.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }

    workAdapter = WorkAdapter(this, this, workList)
    jobAdapter = JobAdapter(this, this, jobList)
    val jobPopup = pickerPopup(workAdapter, jobAdapter)
    ViewCompat.requireViewById<View>(jobPopup.contentView, R.id.tv_cancel).setOnClickListener(DismissJobPopupListener(this, jobPopup))
    ViewCompat.requireViewById<View>(jobPopup.contentView, R.id.tv_confirm).setOnClickListener(ConfirmJobListener(this, jobPopup))
    ActivityCompat.requireViewById<View>(this, R.id.rl_work).setOnClickListener {
      // Until a category is tapped, the right column shows the jobs of the highlighted one.
      if (jobList.isEmpty() && workList.isNotEmpty()) {
        jobList.addAll(workList[selectedWorkIndex].zhiyeList)
        jobAdapter.notifyDataSetChanged()
      }
      jobPopup.showAtLocation(window.decorView, Gravity.BOTTOM, 0, 0)
    }

    showLoading()
    EasyHttp.post(BaseNetWorkAllApi.APP_getUserInfo).accessToken(true).timeStamp(true)
      .execute(PersonalInfoCallBack(this))
    EasyHttp.post(BaseNetWorkAllApi.APP_getZhiyeList).accessToken(true)
      .execute(WorkListCallBack(this))
  }

  /** A popup at the bottom: two lists side by side, Cancel and OK above them. */
  private fun pickerPopup(left: RecyclerView.Adapter<*>, right: RecyclerView.Adapter<*>): PopupWindow {
    val view = layoutInflater.inflate(R.layout.popup_pick_layout, null)
    val leftList = ViewCompat.requireViewById<RecyclerView>(view, R.id.rv_left)
    leftList.layoutManager = LinearLayoutManager(this)
    leftList.adapter = left
    val rightList = ViewCompat.requireViewById<RecyclerView>(view, R.id.rv_right)
    rightList.layoutManager = LinearLayoutManager(this)
    rightList.adapter = right
    return PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
  }

  /** Shows the loaded profile (personalBean). */
  fun showUserInfo() {
    val data = personalBean.data
    tv_nick.text = data.nick
    tv_usercode.text = "ID: " + data.usercode
    tv_address.text = data.address
    tv_work.text = data.zhiyename
  }

  /** Saves the field chosen last (pickType) as the screen shows it. */
  fun submitEdit() {
    val request = EasyHttp.post(BaseNetWorkAllApi.APP_updateUserInfo).accessToken(true).timeStamp(true)
    if (pickType == 4) {
      request.params("address", tv_address.text.toString())
    } else if (pickType == 8) {
      request.params("zhiyename", tv_work.text.toString())
    }
    showLoading()
    request.execute(object : SimpleCallBack<String>() {
      override fun onSuccess(t: String) {
        hideLoading()
        ToastUtils.showToast(JSONObject(t).getString("msg"))
      }

      override fun onError(e: ApiException) {
        hideLoading()
        ToastUtils.showToast(e.message)
      }
    })
  }
}
