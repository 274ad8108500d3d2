/*
 * Publishes a post made of text plus either picked images, one picked video or one recorded voice
 * clip, optionally tied to a circle with its pay settings and a city. On release, mediaType picks
 * the path. Images are compressed with Luban and then each is uploaded through UploadManager; the
 * form is sent once every upload has reported. A video or voice file is uploaded first, and its
 * returned URL goes into the form. Text-only posts are sent at once. Every upload path calls
 * UploadManager.initClient first and starts uploading only from that InitCallback's success. The
 * counters and lists the callbacks share are changed inside runOnUiThread.
 */
package com.torteren.secondmoveliveproject.activity.dongtai

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.cloud.storage.upload.core.UploadManager
import com.czt.mp3recorder.Mp3RecorderUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.torteren.secondmoveliveproject.R
import com.torteren.secondmoveliveproject.adapter.ImageListAdapter
import com.torteren.secondmoveliveproject.adapter.circle.CircleAdapter
import com.torteren.secondmoveliveproject.base.BaseActivityNew
import com.torteren.secondmoveliveproject.base.BaseAppLication
import com.torteren.secondmoveliveproject.bean.circle.CircleBean
import com.torteren.secondmoveliveproject.bean.circle.CircleDynamicRequest
import com.torteren.secondmoveliveproject.databinding.ReleaseDynamicBinding
import com.torteren.secondmoveliveproject.utils.ConfirmDialog
import com.torteren.secondmoveliveproject.dialog.circle.CircleListDialog
import com.torteren.secondmoveliveproject.dialog.circle.DynamicPayDialog
import com.torteren.secondmoveliveproject.fragment.VoiceRecordSheet
import com.torteren.secondmoveliveproject.utils.AudioPlayer
import com.torteren.secondmoveliveproject.utils.ImageLoader
import com.torteren.secondmoveliveproject.utils.PictureEngine
import com.torteren.secondmoveliveproject.utils.ToastUtils
import com.torteren.secondmoveliveproject.utils.upload.InitCallback
import com.torteren.secondmoveliveproject.utils.UserInfoManager.UserManager
import com.torteren.secondmoveliveproject.viewmodel.CircleFindViewModel
import com.google.gson.Gson
import com.spg.common.CommonConfig
import com.tencent.RxRetrofitHttp.EasyHttp
import com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi
import com.tencent.RxRetrofitHttp.callback.SimpleCallBack
import com.tencent.RxRetrofitHttp.exception.ApiException
import com.tencent.RxRetrofitHttp.model.HttpParams
import java.io.File
import org.json.JSONException
import org.json.JSONObject
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

/**
 * 发布动态
 */
class ReleaseDynamicNewActivityCSSJ : BaseActivityNew() {

    private lateinit var binding: ReleaseDynamicBinding
    private lateinit var adapter: ImageListAdapter

    /**
     * Drives the picker's mime filter, which views are shown and which upload path runs on
     * release; set by the picker result or a finished recording, and reset to 0 when the media is
     * removed.
     */
    private var mediaType = 0//0文字 1图片 2视频 3语音
    /**
     * Holds the local recording path until VoiceUploadCallback replaces it with the uploaded URL,
     * after which release sees the "http" prefix and skips a second upload.
     */
    var voicePath = "";//本地语音地址
    private var videoPath = "";//上传后的视频地址

    /**
     * Whole seconds rounded up from the picked video's duration, sent as "seconds" for video
     * posts.
     */
    private var videoSeconds = 0

    private var voiceSeconds = 0;
    private var mediaPath = "";//本地视频地址
    /**
     * Paths ready for upload: the compressed file, or the original when compression failed; image
     * uploads begin when its size reaches pendingCount.
     */
    private val compressedImages = ArrayList<String>()
    /**
     * Filled in the order success callbacks run, then joined with commas into the "image" field.
     */
    private val uploadedUrls = ArrayList<String>()
    //待上传图片数
    private var pendingCount = 0
    //已处理上传数（含失败）
    private var uploadedCount = 0
    /**
     * Set by any failed image upload; once every upload has reported, a true value blocks
     * publishing.
     */
    private var uploadFailed = false

    private var circles = ArrayList<CircleBean>()
    /**
     * When non-null, postDynamic sends its id as "lon" and adds every field of payRequest to the
     * form.
     */
    private var selectedCircle: CircleBean? = null
    // Paid-content settings of a post into a circle, edited in place by DynamicPayDialog.
    private val payRequest = CircleDynamicRequest()

    /**
     * playState is STOP (0) when idle and PLAY (4) from a play tap until the player reports
     * completion.
     */
    private var STOP = 0

    /**
     * 播放中
     */
    private val PLAY = 4

    /**
     * 播放状态
     */
    private var playState: Int = STOP

    /**
     * 播放器
     */
    private var voicePlayer: AudioPlayer? = null

    private lateinit var vm: CircleFindViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ReleaseDynamicBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initStatusBar(binding.llContent)
        // CommonConfig.hideLocation hides the whole city toggle row, so city is then sent as an
        // empty string.
        if (CommonConfig.hideLocation) {
            binding.llLoc.visibility = View.GONE
        } else {
            binding.llLoc.visibility = View.VISIBLE
        }

        // The circle row stays hidden unless the list loads with code 0 and at least one entry; a
        // non-zero code only shows the server message.
        vm = CircleFindViewModel().apply {
            circleListData.observe(this@ReleaseDynamicNewActivityCSSJ, Observer {
                if (it.code == 0) {
                    if (it.data?.isNotEmpty() == true) {
                        circles.addAll(it.data)
                        binding.tvCircleTitle.visibility = View.VISIBLE
                        binding.llCircle.visibility = View.VISIBLE
                    }
                } else {
                    ToastUtils.showToast(it.msg ?: "")
                }
            })
        }

        // Choosing a circle shows its cover and name, closes the list and opens DynamicPayDialog,
        // which edits payRequest in place; its confirm listener is empty because postDynamic reads
        // payRequest directly.
        binding.llCircle.setOnClickListener {
            val dialog = CircleListDialog(this@ReleaseDynamicNewActivityCSSJ, circles)
            dialog.dialog.show()
            dialog.setOnCircleSelectedListener(object : CircleAdapter.CircleSelectListener {
                override fun onCircleSelected(circle: CircleBean) {
                    selectedCircle = circle
                    binding.ivCircleCover.visibility = View.VISIBLE
                    binding.tvCircleName.text = circle.minGroupName
                    ImageLoader.loadImage(circle.groupHeads, binding.ivCircleCover)
                    dialog.dialog.dismiss()
                    val payDialog = DynamicPayDialog(this@ReleaseDynamicNewActivityCSSJ, payRequest)
                    payDialog.payListener = object : DynamicPayDialog.OnPayConfirmListener {
                        override fun onPayConfirmed(request: CircleDynamicRequest) {}
                    }
                    payDialog.dialog.show()
                }

            })

        }

        //返回按钮
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.etContent.addTextChangedListener(ContentWatcher())
        //发布按钮
        binding.tvRelease.setOnClickListener {
            // Text is required whatever media is attached; a blank message never reaches the
            // upload paths.
            val content = binding.etContent.text.toString()
            if (content.isBlank()) {
                ToastUtils.showToast("请输入想发表的内容")
                return@setOnClickListener
            }
            //检查内容
            if (mediaType == 1) {//图片
                // The grid always ends with one blank entry that acts as the add button, so size 1
                // means nothing is picked.
                if (adapter.list.size == 1) {
                    ToastUtils.showToast("请选择图片")
                    return@setOnClickListener
                }
            }
            // Loading is hidden later either by postDynamic's response handlers or by the failure
            // handlers of the init and upload callbacks.
            showLoading()
            if (mediaType == 1) {
                //图片 开始压缩
                UploadManager.getInstance().initClient(CompressInitCallback())
            } else if (mediaType == 2) {//视频
                // The local video at mediaPath is uploaded, and the returned URL is stored in
                // videoPath before the form is sent.
                UploadManager.getInstance().initClient(VideoInitCallback(mediaPath, object : UploadCallback {
                    override fun onImageUploaded(url: String) {
                        videoPath = url
                        //构建数据上传
                        postDynamic()
                    }
                }))
            } else if (mediaType == 3) {//语音
                // A voice path that is blank or already an "http" URL was uploaded before, so the
                // form is sent without a new upload.
                if (voicePath.isBlank() || voicePath.startsWith("http")) {
                    //构建数据上传
                    postDynamic()
                } else {
                    //上传语音地址
                    UploadManager.getInstance().initClient(VoiceInitCallback(voicePath))
                }
            } else {
                postDynamic()
            }
        }

        // Toggles the city: with no city shown it fills in the profile address and turns the
        // switch on, and with a city shown it clears it and turns the switch off; a blank profile
        // address leaves it off with a toast.
        binding.ivLoc.setOnClickListener {
            val city = binding.tvCity.text.toString()
            if (city.isBlank()) {
                val realCity = UserManager.getUserInfo(this@ReleaseDynamicNewActivityCSSJ).data.address
                if (realCity.isNullOrBlank()) {
                    ToastUtils.showToast("获取城市信息失败")
                    return@setOnClickListener
                }

                binding.tvCity.text = UserManager.getUserInfo(this@ReleaseDynamicNewActivityCSSJ).data.address.toString()
                binding.ivLoc.setImageResource(R.drawable.mine_switch_open)
            } else {
                binding.ivLoc.setImageResource(R.drawable.mine_switch_close)
                binding.tvCity.text = ""
            }
        }


        //点击录音按钮
        binding.llAddVoice.setOnClickListener {
            // The recorder sheet caps recordings at 30 s; a finished recording swaps the add
            // button for the voice row and sets mediaType 3, which hides the image grid.
            if (requestAudioPermission()) {
                val instance = VoiceRecordSheet.newInstance()
                instance.mode = 3
                instance.maxDuration = 30
                instance.show(supportFragmentManager, VoiceRecordSheet::class.java.simpleName)
                instance.onCancel = {
                    instance.dismiss()
                }
                instance.onRecorded = { seconds, path ->
                    println("-----> $path  $seconds")
                    binding.llVoice.visibility = View.VISIBLE
                    binding.llAddVoice.visibility = View.GONE
                    binding.tvVoiceTime.text = "${seconds}s"
                    voicePath = path
                    voiceSeconds = seconds
                    mediaType = 3
                    updateMediaViews()
                }
            }
        }
        // Each tap stops the previous player and builds a new one. playState stays PLAY until
        // playback completes.
        binding.ivPlay.setOnClickListener {
            voicePlayer?.stop()
            voicePlayer = AudioPlayer()
            voicePlayer?.play(voicePath)
            playState = PLAY
            voicePlayer?.setOnCompletionListener {
                playState = STOP
            }
        }
        //删除语音
        binding.llVoice.setOnClickListener {
            // Removing the voice resets voicePath and mediaType to 0 so the grid returns;
            // voiceSeconds keeps its value but is only sent when mediaType is 3.
            val confirmDialog = ConfirmDialog(this@ReleaseDynamicNewActivityCSSJ)
            confirmDialog.binding.tvContent.text = "请确认是否移除当前语音？"
            confirmDialog.dialog.show()
            confirmDialog.binding.btnConfirm.setOnClickListener {
                binding.llVoice.visibility = View.GONE
                binding.llAddVoice.visibility = View.VISIBLE
                voicePath = ""
                confirmDialog.dialog.dismiss()
                mediaType = 0
                updateMediaViews()
            }
        }
        // Three-column grid over adapter.list, whose blank entries render as the add button and
        // whose other entries are local media paths.
        adapter = ImageListAdapter()
        binding.rv.adapter = adapter
        binding.rv.layoutManager = GridLayoutManager(this, 3)
        adapter.listener = object : ImageListAdapter.ImageAdapterListener {
            // Removing the last real path returns mediaType to 0 so the picker again offers any
            // type. A full grid of 9 images has no blank entry, so removing one leaves 8 paths and
            // the blank add entry is appended again.
            override fun onRemove(pos: Int) {
                adapter.list.removeAt(pos)
                if (adapter.list.none { it.isNotBlank() }) {
                    mediaType = 0
                    updateMediaViews()
                }
                //保留末尾的添加按钮
                if (adapter.list.filter { it.isBlank() }.size == 0) {
                    adapter.list.add("");
                }
                adapter.notifyDataSetChanged()
            }

            override fun onAddClick() {
                // The picker opens only when both the storage and the camera permission checks
                // return true.
                if (requestStoragePermission()) {
                    if (requestCameraPermission()) {
                        openPicker()
                    }
                }
            }

        }
        Mp3RecorderUtil.init(BaseAppLication.getInstance(), false)
        // Seeds the grid with its add entry; the release check and the picker limit rely on this
        // trailing blank.
        adapter.list.add("")
        adapter.notifyDataSetChanged()
        // Its result arrives through the circleListData observer registered above.
        vm.loadCircleList()

    }

    /**
     * Mode 0 shows both the voice area and the grid, mode 3 shows only the voice area, and modes 1
     * and 2 show only the grid.
     */
    private fun updateMediaViews() {
        //语音图片同时显示
        if (mediaType == 0) {
            binding.llVoiceLayout.visibility = View.VISIBLE
            binding.rv.visibility = View.VISIBLE
        } else if (mediaType == 3) {
            binding.llVoiceLayout.visibility = View.VISIBLE
            binding.rv.visibility = View.GONE
        } else {
            binding.llVoiceLayout.visibility = View.GONE
            binding.rv.visibility = View.VISIBLE
        }
    }

    /**
     * Builds the form from the shared state and posts it. For images, URLs ["a","b"] become "a,b,"
     * and are trimmed to "a,b"; with no URLs the "image" field is left out.
     */
    private fun postDynamic() {
        val params = HttpParams()
        params.put("type", "1")
        params.put("state", "1")
        params.put("city", "")
        params.run {
            if (selectedCircle != null) {
                put("lon", selectedCircle!!.id.toString())
                // Each field of payRequest, serialised by Gson, is added under its own name with
                // its value as a string.
                Gson().toJsonTree(payRequest).asJsonObject.entrySet().forEach { put(it.key, it.value.asString) }
            }
        }
        params.put("lat", "")
        params.put("city", binding.tvCity.text.toString().trim())
        params.put("message", binding.etContent.text.toString())
        if (mediaType == 1) {
            params.put("imageType", "1")
            //图片
            var urls = ""
            for (url in uploadedUrls) {
                urls += "${url},"
            }
            if (!TextUtils.isEmpty(urls)) {
                urls = urls.substring(0, urls.length - 1)
                params.put("image", urls)
            }
        } else if (mediaType == 3) {
            params.put("imageType", "3")
            params.put("seconds", voiceSeconds.toString())
            params.put("image", voicePath)
        } else if (mediaType == 2) {
            params.put("imageType", "2")
            params.put("seconds", videoSeconds.toString())
            params.put("image", videoPath)
        }
        EasyHttp.post(BaseNetWorkAllApi.APP_DYNAMIC_NEW)
            .params(params)
            .accessToken(true)
            .timeStamp(true).execute(object : SimpleCallBack<String?>() {
                // A code of 0 closes the screen; the server message is shown either way, and a
                // reply that is not valid JSON is only printed.
                override fun onSuccess(s: String?) {
                    hideLoading()
                    try {
                        val jsonObject = JSONObject(s)
                        if (jsonObject.getInt("code") == 0) {
                            finish()
                        }
                        ToastUtils.showToast(jsonObject.getString("msg"))
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                // A failed request only hides loading, so the user stays on the screen with their
                // input and can tap release again.
                override fun onError(e: ApiException) {
                    hideLoading()
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        voicePlayer?.stop()
    }


    /**
     * The filter follows mediaType: 0 allows any type, 1 images only, and other values video only.
     * The limit is 9 minus the paths already in the grid; for example, 4 picked images allow 5
     * more.
     */
    private fun openPicker() {
        // 进入相册
        PictureSelector.create(this).openGallery(if (mediaType == 0) SelectMimeType.TYPE_ALL else if (mediaType == 1) SelectMimeType.TYPE_IMAGE else SelectMimeType.TYPE_VIDEO).setImageEngine(PictureEngine.PictureStyle.instance)
            .setSelectionMode(SelectModeConfig.MULTIPLE).setMaxSelectNum(9 - adapter.list.filter { it.isNotBlank() }.size)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onCancel() {}

                override fun onResult(result: ArrayList<LocalMedia>) {
                    if (result.isEmpty()) {
                        return
                    }
                    // The first item decides the post type; the other items are added to the grid
                    // without their own type check.
                    val media = result[0]
                    if (media.mimeType.startsWith("image"))
                        mediaType = 1
                    else {
                        mediaType = 2
                        mediaPath = media.realPath
                        // Milliseconds are rounded up to whole seconds, e.g. 2400 ms gives 2.4 and
                        // then 3.
                        val ceil = Math.ceil((media.duration / 1000f).toDouble())
                        videoSeconds = ceil.toInt()
                    }
                    updateMediaViews()
                    for (media in result) {
                        // Inserting at size - 1 keeps the blank add entry last.
                        adapter.list.add(adapter.list.size - 1, media.realPath)
                    }
                    // Dropping the last entry removes the add button once the grid is full. Nine
                    // images plus the blank make 10 entries, so the blank goes. One video gives
                    // ["v", ""], which becomes ["v"], so no second video can be added.
                    if (mediaType == 1) {
                        if (adapter.list.size >= 10)
                            adapter.list.removeLast()
                    } else {
                        if (adapter.list.size >= 2)
                            adapter.list.removeLast()
                    }
                    adapter.notifyDataSetChanged()
                }

            })
    }

    /**
     * Resets the upload state, then compresses every path in the grid with Luban, leaving files
     * under 100 KB as they are. Each CompressCallback gets its original path so a failed
     * compression can upload the original.
     */
    private fun compressImages() {
        compressedImages.clear()
        uploadedCount = 0
        uploadFailed = false
        uploadedUrls.clear()
        pendingCount = adapter.list.filter { it.isNotBlank() }.size
        for (i in 0 until pendingCount) {
            Luban.with(this).load(File(adapter.list.filter { it.isNotBlank() }[i])).apply {
                ignoreBy(100)
                setCompressListener(CompressCallback(adapter.list.filter { it.isNotBlank() }[i]))
            }.launch()
        }
    }

    /**
     * Runs once, from the callback that brings compressedImages up to pendingCount; each file is
     * uploaded under the "image/" prefix with its own PostImageCallback.
     */
    private fun uploadImages() {
        for (path in compressedImages) {
            //上传图片到服务器
            UploadManager.getInstance().upload("image/", path, PostImageCallback())
        }
    }

    /**
     * 上传语音
     */
    private fun uploadVoice(path: String) {
        // Voice files use the same "image/" prefix as images; success replaces voicePath and sends
        // the form.
        UploadManager.getInstance().upload("image/", path, VoiceUploadCallback())
    }

    /**
     * 上传视频
     */
    private fun uploadVideo(path: String, callback: UploadCallback) {

        //上传到服务器
        UploadManager.getInstance().upload("image/", path, ImageUploadCallback(callback))
    }


    /**
     * Compression starts only after the upload client has initialised, and an init failure just
     * hides loading.
     */
    private inner class CompressInitCallback : InitCallback() {
        override fun initSucess() {
            super.initSucess()
            compressImages()
        }

        override fun initFail() {
            super.initFail()
            hideLoading()
        }

    }

    private inner class ContentWatcher : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence?,
            start: Int,
            count: Int,
            after: Int,
        ) {
        }

        /**
         * Blank text shows the inactive release style and a 0/500 counter. Otherwise the counter
         * shows the length, and the active style is set only when the grid holds more than its add
         * entry.
         */
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s == null || s.isBlank()) {
                binding.tvRelease.setBackgroundDrawable(resources.getDrawable(R.drawable.circle_shape_edit_2_release_cssj))
                binding.tvRelease.setTextColor(resources.getColor(R.color.cssj_mj_font_5))
                binding.tvCount.text = "0/500"
                return
            }
            if (adapter.list.size > 1) {
                binding.tvRelease.setBackgroundDrawable(resources.getDrawable(R.drawable.personal_guangzhu_bg_cssj))
                binding.tvRelease.setTextColor(resources.getColor(R.color.cssj_mj_assistant_8))
            }
            binding.tvCount.text = "${s.length}/500"

        }

        override fun afterTextChanged(s: Editable?) {
        }

    }

    /**
     * Success and failure both add one path and compare the count with pendingCount, so the upload
     * starts once, when the last compression finishes.
     */
    private inner class CompressCallback(private val path: String) : OnCompressListener {
        override fun onStart() {
            Log.e("zq", "开始压缩")
        }

        override fun onSuccess(file: File) {
            Log.e(
                "zq",
                "压缩成功，压缩后图片位置:" + file.path + "压缩后图片大小:" + file.length() / 1024 + "KB"
            )
            compressedImages.add(file.absolutePath)
            if (compressedImages.size == pendingCount) {
                uploadImages();
            }
        }

        override fun onError(e: Throwable) {
            Log.e("zq", "压缩失败,原图上传")
            compressedImages.add(path)
            if (compressedImages.size == pendingCount) {
                uploadImages();
            }
        }

    }

    /**
     * Each image upload reports once, and the callback that brings uploadedCount up to
     * pendingCount decides the outcome. With 3 images and one failure, the count still reaches 3,
     * uploadFailed is true, and a toast is shown instead of a post.
     */
    private inner class PostImageCallback : UploadManager.UploadListener {
        override fun progress(progress: Int) {
            println("-----> $progress")
        }

        override fun success(url: String) {
            println("-----> $url")
            // On the UI thread, so the shared list and counters change one callback at a time and
            // postDynamic reads the views there.
            runOnUiThread {
                uploadedUrls.add(url)
                uploadedCount++;
                if (uploadedCount == pendingCount) {
                    if (uploadFailed) {
                        hideLoading()
                        ToastUtils.showToast("上传失败")
                    } else {
                        postDynamic()
                    }
                }
            }
        }

        /**
         * A failure still counts toward pendingCount, so the batch can finish even though no URL
         * is added.
         */
        override fun failure() {
            println("-----> failure")
            runOnUiThread {
                uploadedCount++
                uploadFailed = true
                if (uploadedCount == pendingCount) {
                    hideLoading()
                    ToastUtils.showToast("上传失败")
                }
            }
        }

    }

    /**
     * The voice upload starts only from a successful client init, and an init failure just hides
     * loading.
     */
    private inner class VoiceInitCallback(private val path: String) : InitCallback() {
        override fun initSucess() {
            super.initSucess()
            uploadVoice(path)
        }

        override fun initFail() {
            super.initFail()
            hideLoading()
        }
    }

    private inner class VoiceUploadCallback : UploadManager.UploadListener {
        override fun progress(progress: Int) {
            println("-----> $progress")
        }

        override fun success(url: String) {
            runOnUiThread {
                voicePath = url
                postDynamic()
            }
        }

        override fun failure() {
            runOnUiThread {
                ToastUtils.showToast("获取音频失败,请重试")
                hideLoading()
            }
        }

    }

    /**
     * Used for the video upload; it hands the returned URL to the given UploadCallback on the UI
     * thread, and a failure hides loading.
     */
    private inner class ImageUploadCallback(private val callback: UploadCallback) : UploadManager.UploadListener {
        override fun progress(progress: Int) {
            println("-----> $progress")
        }

        override fun success(url: String) {
            println("-----> $url    ${Thread.currentThread().name}");
            runOnUiThread {
                callback.onImageUploaded(url)
            }
        }

        override fun failure() {
            runOnUiThread {
                ToastUtils.showToast("获取图片失败,请重试")
                hideLoading()
            }
        }
    }

    /**
     * The video upload starts only from a successful client init, with the local path and
     * completion callback passed in by the release handler.
     */
    private inner class VideoInitCallback(private val videoPath: String, private val callback: UploadCallback) : InitCallback() {
        override fun initSucess() {
            super.initSucess()
            uploadVideo(videoPath, callback)
        }

        override fun initFail() {
            super.initFail()
            hideLoading()
        }
    }

    /**
     * Called on the UI thread with the uploaded URL; the video branch uses it to store videoPath
     * and send the form.
     */
    interface UploadCallback {
        fun onImageUploaded(imagUrl: String)
    }
}
