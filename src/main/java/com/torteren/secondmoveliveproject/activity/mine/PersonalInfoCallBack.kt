/*
 * Applies the user profile response to EditDataActivity and to local storage. On code 0 the raw
 * JSON is saved through UserManager, parsed into personalBean, copied field by field into
 * userDataBean and saved to the USER_DATA_BEAN database. Some fields also go to shared
 * preferences. It then pushes avatar, nickname and level to the Tencent IM profile, calls
 * showUserInfo and sets the voice signature views. On code 1001 it wipes the stored user data,
 * preferences and app cache and opens QuickLoginActivity; every code except 0 ends with a toast of
 * the server's msg.
 */
package com.torteren.secondmoveliveproject.activity.mine

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.google.gson.Gson
import com.torteren.secondmoveliveproject.SqlitUtils.sqlitbean.DaoManager
import com.torteren.secondmoveliveproject.TXKit.IMSessionManager
import com.torteren.secondmoveliveproject.activity.login.QuickLoginActivity
import com.torteren.secondmoveliveproject.base.AppCacheManager
import com.torteren.secondmoveliveproject.bean.MinePersonalBean
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.UserInfoManager.UserManager
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.RxRetrofitHttp.shardpreferences.SharedPreferencesUtils
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import org.json.JSONException
import org.json.JSONObject

class PersonalInfoCallBack(private val activity: EditDataActivity) :
  SimpleCallBack<String>() {
  override fun onSuccess(t: String?) {
    // Loading is hidden before parsing, so it closes even when the body fails to parse.
    activity.hideLoading()
    try {
      val jsonObject = JSONObject(t)
      // getInt throws if code is absent or not numeric, and that lands in the JSONException
      // handler.
      val code = jsonObject.getInt("code")
      if (code == 0) {
        // The raw response string is stored before Gson parsing, so a body that later fails to
        // parse has already been saved.
        UserManager.saveUserInfo(activity, t)
        val mGson = Gson()
        activity.personalBean = mGson.fromJson(t, MinePersonalBean::class.java)
        // The DAO comes from the USER_DATA_BEAN session. Fields are copied onto the activity's
        // existing userDataBean, not a new one, so the activity sees the update.
        val userDataBeanDao = DaoManager.getDaoSession(activity, "USER_DATA_BEAN").userDataBeanDao
        activity.userDataBean.states = 1
        // String concatenation turns each value into text, and in Kotlin a null value becomes the
        // four letters null.
        activity.userDataBean.charmvalue = "" + activity.personalBean.data.charmvalue
        activity.userDataBean.code = activity.personalBean.data.code
        activity.userDataBean.createtime = activity.personalBean.data.createtime
        activity.userDataBean.diamonds = "" + activity.personalBean.data.diamonds
        activity.userDataBean.dongtai = "" + activity.personalBean.data.dongtai
        activity.userDataBean.dongtaiall = "" + activity.personalBean.data.dongtaiall
        activity.userDataBean.endonlinetime = "" + activity.personalBean.data.endonlinetime
        activity.userDataBean.fansnumall = "" + activity.personalBean.data.fansnumall
        activity.userDataBean.giftfunction = "" + activity.personalBean.data.giftfunction
        activity.userDataBean.guanzhu = "" + activity.personalBean.data.guanzhu
        activity.userDataBean.invitationcode = "" + activity.personalBean.data.invitationcode
        activity.userDataBean.jinbi = "" + activity.personalBean.data.jinbi
        activity.userDataBean.loginname = "" + activity.personalBean.data.loginname
        activity.userDataBean.messagealert = "" + activity.personalBean.data.messagealert
        activity.userDataBean.mi = "" + activity.personalBean.data.mi
        activity.userDataBean.nearfunction = "" + activity.personalBean.data.nearfunction
        activity.userDataBean.onlinestatus = "" + activity.personalBean.data.onlinestatus
        activity.userDataBean.status = activity.personalBean.data.status
        activity.userDataBean.pic = "" + activity.personalBean.data.pic
        activity.userDataBean.sex = "" + activity.personalBean.data.sex
        activity.userDataBean.shipinstate = "" + activity.personalBean.data.shipinstate
        activity.userDataBean.shipinzb = "" + activity.personalBean.data.shipinzb
        // This overwrites the states value of 1 set above with the server's value.
        activity.userDataBean.states = activity.personalBean.data.states
        activity.userDataBean.teenagers = "" + activity.personalBean.data.teenagers
        activity.userDataBean.usercode = "" + activity.personalBean.data.usercode
        activity.userDataBean.yinpinzb = "" + activity.personalBean.data.yinpinzb
        activity.userDataBean.address = activity.personalBean.data.address
        activity.userDataBean.xingxiang = activity.personalBean.data.getXingxiang()
        activity.userDataBean.birthday = activity.personalBean.data.birthday
        activity.userDataBean.mysign = activity.personalBean.data.getMysign()
        activity.userDataBean.nick = activity.personalBean.data.nick
        activity.userDataBean.userId = activity.personalBean.data.getId()
        activity.userDataBean.tengxuncode = activity.personalBean.data.getTengxuncode()
        activity.userDataBean.fansnum = activity.personalBean.data.getFansnum()
        activity.userDataBean.lat = activity.personalBean.data.getLat()
        activity.userDataBean.lon = activity.personalBean.data.getLon()
        activity.userDataBean.biaoqianname = activity.personalBean.data.getBiaoqianname()
        activity.userDataBean.nianshouru = activity.personalBean.data.getNianshouru()
        activity.userDataBean.shengao = activity.personalBean.data.getShengao()
        activity.userDataBean.zhiyename = activity.personalBean.data.getZhiyename()
        activity.userDataBean.tizhong = activity.personalBean.data.getTizhong()
        activity.userDataBean.isguizu = activity.personalBean.data.getIsguizu()
        activity.userDataBean.medal = activity.personalBean.data.getMedal()
        activity.userDataBean.guizutime = activity.personalBean.data.getGuizutime()
        activity.userDataBean.nobleid = activity.personalBean.data.getNobleid()
        activity.userDataBean.headWear = activity.personalBean.data.getHeadWear()
        activity.userDataBean.roomcollectnum = activity.personalBean.data.getRoomcollectnum()
        activity.userDataBean.iswanshan = activity.personalBean.data.getIswanshan()
        activity.userDataBean.issendimg = activity.personalBean.data.getIssendimg()
        activity.userDataBean.minimgmoney = activity.personalBean.data.getMinimgmoney()
        activity.userDataBean.isVip = activity.personalBean.data.getVipMap().isVip
        // Four values are also kept in shared preferences under these keys. Status is taken from
        // userDataBean, so it is the server's status copied above.
        SharedPreferencesUtils.saveInt(activity, "isSendFile", activity.personalBean.data.getIssendimg())
        SharedPreferencesUtils.saveString(activity, "isSendFileExplain", activity.personalBean.data.getMinimgmoney())
        SharedPreferencesUtils.saveInt(activity, "Shimingrenzheng", activity.userDataBean.status)
        SharedPreferencesUtils.saveInt(activity, "UserSex", activity.personalBean.data.sex)

        // The database row is written before the IM update and showUserInfo run.
        userDataBeanDao.save(activity.userDataBean)
        val info = V2TIMUserFullInfo()
        // An empty avatar or nickname is left unset on info rather than sent as empty. The avatar
        // also goes to IMSessionManager.
        if (!TextUtils.isEmpty(activity.personalBean.data.pic)) {
          info.faceUrl = activity.personalBean.data.pic
          IMSessionManager.getInstance().setAvatar(activity.personalBean.data.pic)
        }
        if (!TextUtils.isEmpty(activity.personalBean.data.nick)) {
          info.nickname = activity.personalBean.data.nick
        }
        try {
          // If isVip cannot be converted, the exception is printed, level stays unset and
          // setSelfInfo still runs.
          info.level = activity.personalBean.data.getVipMap().isVip.toInt()
        } catch (e: Exception) {
          e.printStackTrace()
        }
        // The IM update reports through a callback, and its result is only logged. A failure does
        // not affect the screen or the saved data.
        V2TIMManager.getInstance().setSelfInfo(info, object : V2TIMCallback {
          override fun onSuccess() {
            Log.d("==设置个人", "信息成功")
          }

          override fun onError(code: Int, desc: String) {
            Log.d("==设置个人", "信息失败:$code = $desc")
          }
        })
        // showUserInfo runs before the voice views are set, so the voice logic below decides their
        // final state.
        activity.showUserInfo()

        val userAuthDtoList: List<MinePersonalBean.DataBean.UserAuthDtoListBean> =
          activity.personalBean.data.getUserAuthDtoList()
        // Only the entry whose authNameEn is "VOICE" drives the voice controls. Status 2 offers
        // re-recording and shows the voice row. Status 1 shows "under review" and disables the
        // button; status 2 and any other status enable it again, and any other status offers
        // recording. With no VOICE entry these views keep their current state. With several, the
        // last one wins.
        for (i in userAuthDtoList.indices) {
          if (userAuthDtoList[i].authNameEn == "VOICE") {
            val status: Int = userAuthDtoList[i].status
            if (status == 2) {
              activity.tvRecordVoice.text = "重新录制"
              activity.tvSignTip.visibility = View.GONE
              activity.rlVoiceSign.visibility = View.VISIBLE
              activity.tvRecordVoice.isClickable = true
            } else if (status == 1) {
              activity.tvRecordVoice.text = "审核中"
              activity.tvSignTip.visibility = View.VISIBLE
              activity.rlVoiceSign.visibility = View.GONE
              activity.tvRecordVoice.isClickable = false
            } else {
              activity.rlVoiceSign.visibility = View.GONE
              activity.tvSignTip.visibility = View.VISIBLE
              activity.tvRecordVoice.text = "去录制"
              activity.tvRecordVoice.isClickable = true
            }
          }
        }
        // A missing signature hides the voice row even when a VOICE status of 2 showed it. With a
        // voice URL the tip is hidden and voiceUrl is kept; for 12 seconds the length reads 12s.
        // An empty URL changes nothing.
        if (activity.personalBean.data.getSignatureDto() == null) {
          activity.rlVoiceSign.visibility = View.GONE
        } else {
          if (!TextUtils.isEmpty(activity.personalBean.data.getSignatureDto().getVoiceUrl())) {
            activity.tvVoiceSignTip.visibility = View.GONE
            activity.voiceUrl = activity.personalBean.data.getSignatureDto().getVoiceUrl()
            activity.tvTimeLength.text = "" + activity.personalBean.data.getSignatureDto().getSeconds() + "s"
          }
        }
        // Returning skips the msg toast that every other code reaches.
        return
      } else if (code == 1001) {
        // 1001 clears all stored user rows, preferences and cache before opening the login screen,
        // then falls through to show msg.
        val dao = DaoManager.getDaoSession(activity, "USER_DATA_BEAN")
        val userDataBeanDao = dao.userDataBeanDao
        userDataBeanDao.deleteAll()
        SharedPreferencesUtils.SharedPreRemove(activity)
        AppCacheManager.clearAppCache()
        activity.startActivity(Intent(activity, QuickLoginActivity::class.java))
      }
      val msg = jsonObject.getString("msg")
      ToastUtils.showToast(msg)
    } catch (e: JSONException) {
      e.printStackTrace()
    }
  }

  /**
   * A request failure only hides the loading view and shows no message.
   */
  override fun onError(e: ApiException?) {
    activity.hideLoading()
  }
}
