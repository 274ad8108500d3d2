/*
 * Shows a dialog for answering a destiny-pool entry with text and a photo, then sends the reply as
 * an instant-messaging custom message and opens the chat. The constructor builds the views and
 * registers two view-model observers. Choosing an image sets picPath, which the reply button and
 * both observers read. On a 200 reply-check status the steps run in order: set up the upload
 * client, compress with Luban, upload through UploadManager, turn an ImDestinyPoolMessage into
 * JSON and send it to bean.tengxuncode, after which SendCallback closes the dialog.
 */
package com.torteren.secondmoveliveproject.dialog

import android.app.AlertDialog
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import com.by.im.message.ImDestinyPoolMessage
import com.cloud.storage.upload.core.UploadManager
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.torteren.secondmoveliveproject.TXKit.chat.ChatActivity
import com.torteren.secondmoveliveproject.activity.PersonalDetailsActivityCSSJ
import com.torteren.secondmoveliveproject.activity.mine.VipNewActivity
import com.torteren.secondmoveliveproject.base.BaseActivity
import com.torteren.secondmoveliveproject.bean.DestinyPoolBean
import com.torteren.secondmoveliveproject.databinding.DialogDestinyPoolCatchReplyBinding
import com.torteren.secondmoveliveproject.utils.ConfirmDialog
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.NetworkUtils
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.upload.InitCallback
import com.torteren.secondmoveliveproject.utils.PictureEngine.PictureStyle
import com.torteren.secondmoveliveproject.utils.UserInfoManager.UserManager
import com.torteren.secondmoveliveproject.viewmodel.DestinyPoolViewModel
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener
import java.io.File
import java.util.ArrayList

class DestinyPoolReplyDialog(private val activity: BaseActivity, private val bean: DestinyPoolBean) {

    private lateinit var binding:DialogDestinyPoolCatchReplyBinding
    lateinit var dialog: AlertDialog
    //图片
    private var picPath = ""
    lateinit var vm: DestinyPoolViewModel

    /**
     * Observers are added with observeForever, so they are not tied to any lifecycle owner and
     * keep firing for as long as the view model emits.
     */
    init {
        binding = DialogDestinyPoolCatchReplyBinding.inflate(activity.layoutInflater)
        dialog = DialogUtils.createAlertDialog(activity,binding.root,60,false)
        vm = DestinyPoolViewModel()

        // A 200 status with a photo posts the text-fee deduction with type 1 and the peer's
        // txCode, and vm.DeductionCallback handles the result. A 200 status without a photo only
        // shows a toast, and any other status hides the loading indicator.
        vm.sendCheckData.observeForever{
            if (it.status == 200){
                if (picPath.isNotEmpty()){
                    val txCode: String = bean.tengxuncode
                    EasyHttp.post(BaseNetWorkAllApi.APP_TEXTFEEDEDUCTION)
                        .params("type", "1")
                        .params("txCode", txCode)
                        .execute(vm.DeductionCallback())
                }else{
                    ToastUtils.showToast("\u8bf7\u62cd\u6444\u7167\u7247")
                }
            }else activity.hideLoading()
        }

        // A 200 status starts the upload chain and status 1002 shows a ConfirmDialog instead; any
        // other status is ignored here.
        vm.replyCheckData.observeForever{
            if (it.status == 200){
                activity.showLoading("\u56de\u590d...")
                // The upload client must be ready before uploadImage runs, so compression starts
                // only inside initSucess; initFail hides the loading indicator shown just above.
                UploadManager.getInstance().initClient(object : InitCallback() {
                    override fun initSucess() {
                        super.initSucess()
                        // The path is captured now, so CompressCallback falls back to the same
                        // file that was being compressed even if the user picks a new image
                        // meanwhile.
                        val path = picPath
                        Luban.with(activity)
                            .load(File(path))
                            .ignoreBy(200)
                            .setCompressListener(CompressCallback(path))
                            .launch()
                    }

                    override fun initFail() {
                        super.initFail()
                        activity.hideLoading()
                    }
                })
            }else if (it.status == 1002){
                ConfirmDialog(activity).apply {
                    listener = object : ConfirmDialog.ConfirmDialogListener {
                        override fun onConfirm() {
                        }
                    }

                    dialog.show()
                }
            }
        }

        //取消
        binding.tvCancel.setOnClickListener{
            dialog.dismiss()
        }
        //个人信息
        binding.ivAvatar.setOnClickListener {
            // TextUtils.equals accepts null, so any isVip value other than "1", null included,
            // sends the user to the VIP page instead of the profile.
            if (!TextUtils.equals(UserManager.getUserInfo(activity).data.vipMap.isVip,"1")){
                activity.startActivity(Intent(activity,VipNewActivity::class.java))
                return@setOnClickListener
            }
            activity.startActivity(Intent(activity, PersonalDetailsActivityCSSJ::class.java)
                .putExtra("userid", bean.userid.toString())
                .putExtra("isSelfOrOther", "other"))
        }
        //回复
        binding.tvOk.setOnClickListener{
            // Without a network the click does nothing. Empty text stops with a toast. With text
            // but no photo the click opens the picker, and a later click, once a photo is set,
            // calls sendReply with the text and the current user's id.
            if (NetworkUtils.isNetworkAvailable()){
                if (TextUtils.isEmpty(binding.etContent.text.toString())){
                    ToastUtils.showToast("\u8bf7\u586b\u5199\u56de\u590d\u5185\u5bb9")
                    return@setOnClickListener
                }
                if (picPath.isEmpty()){
                    pickImage()
                }else{
                    val id = UserManager.getUserInfo(activity).data.id
                    vm.sendReply(binding.etContent.text.toString(),id)
                }
            }

        }

        binding.ivImage.setOnClickListener {
            pickImage()
        }

        //输入事件监听
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The counter uses the trimmed length, so typing "  hi " shows 2/200 and
                // whitespace alone shows 0/200.
                val content = s.toString().trim()
                if (content.isNotEmpty()){
                    binding.tvTotal.text = "${content.length}/200"
                } else {
                    binding.tvTotal.text = "0/200"
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })

        // Fills the header with the entry author's avatar, nickname and message.
        ImageLoader.loadAvatar(bean.pic,binding.ivAvatar)
        binding.tvName.text = bean.nick
        binding.tvContent.text = bean.message
    }

    private  fun pickImage(){
        // Because && short-circuits, storage permission is requested only when the camera check
        // returns true, and the gallery opens only when both checks pass.
        if (activity.requestCameraPermission()&&activity.requestStoragePermission()){
            PictureSelector.create(activity)
                .openGallery(1)
                .setImageEngine(PictureStyle.instance)
                .setSelectionMode(1)
                .forResult(
                    object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>) {
                            // Takes the first selected item, replaces any earlier choice and shows
                            // it as a preview.
                            picPath = result[0].realPath
                            ImageLoader.loadImage(picPath,binding.ivImage)
                        }

                        override fun onCancel() {
                        }
                    }
                )
        }
    }

    /**
     * Keeps the uncompressed path so a failed compression can still upload the original.
     */
    inner class CompressCallback(private val picpath:String):OnCompressListener{
        override fun onStart() {
            Log.e("zq","\u5f00\u59cb\u538b\u7f29")
        }

        override fun onSuccess(file: File) {
            Log.e("zq","\u538b\u7f29\u6210\u529f\uff0c\u538b\u7f29\u540e\u56fe\u7247\u4f4d\u7f6e:" + file.getPath() + "\u538b\u7f29\u540e\u56fe\u7247\u5927\u5c0f:" + file.length() / 1024 + "KB")
            uploadImage(file.absolutePath)
        }

        /**
         * If compression fails, the original image is uploaded, so a reply still goes out, only
         * larger.
         */
        override fun onError(e: Throwable) {
            Log.e("zq","\u538b\u7f29\u5931\u8d25,\u539f\u56fe\u4e0a\u4f20")
            uploadImage(picpath)
        }
    }

    /**
     * Uploads under the "image/" prefix. On success it pairs the original entry's text and image
     * with the reply text, read from the field at that moment, and the uploaded URL.
     */
    private fun uploadImage(filePath:String){
        UploadManager.getInstance()
            .upload("image/",filePath,object : UploadManager.UploadListener {
                override fun progress(progress: Int) {
                    println("-----> " + progress)
                }

                override fun success(url: String) {
                    println("-----> " + url)
                    val destinyPoolMsgBean = ImDestinyPoolMessage().apply {
                        setSendText(bean.message)
                        sendIcon = bean.image
                        replyText = binding.etContent.text.toString()
                        replyIcon = url
                    }
                    val data = Gson().toJson(destinyPoolMsgBean)
                    // The JSON is sent as UTF-8 bytes in a one-to-one custom message to the entry
                    // author's IM id.
                    V2TIMManager.getInstance().sendC2CCustomMessage(data.toByteArray(), bean.tengxuncode, SendCallback())
                }

                // The dialog stays open after an upload failure, so the user can press reply
                // again.
                override fun failure() {
                    println("-----> failure")
                    activity.hideLoading()
                    ToastUtils.showToast("\u4e0a\u4f20\u5931\u8d25")
                }
            })

    }

    inner class SendCallback:V2TIMValueCallback<V2TIMMessage>{
        /**
         * Closes the dialog and the loading indicator before opening the chat with the author,
         * using their IM id and nickname.
         */
        override fun onSuccess(msg: V2TIMMessage?) {
            dialog.dismiss()
            activity.hideLoading()
            ChatActivity.startChat(activity,"${bean.tengxuncode}","${bean.nick}")
        }

        override fun onError(code: Int, desc: String) {
            // Log text joins code and description, for example code 1 and description "err" give
            // "1==err". The dialog stays open for another attempt.
            val message = "$code==$desc"
            Log.e("zq", message)
            activity.hideLoading()
            ToastUtils.showToast("发送失败")
        }

    }
}
