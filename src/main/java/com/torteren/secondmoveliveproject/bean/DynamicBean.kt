package com.torteren.secondmoveliveproject.bean

/**
 * A dynamic as the article list shows it (Gson: field names are the JSON keys).
 */
class DynamicBean {
    var id: Int = 0
    var userid: Int = 0
    var nick: String? = null
    var message: String? = null
    var createtime: String? = null
    var laudCount: Int = 0
    /** 1 when the signed-in user lauds it, 0 not. */
    var action: Int = 0
}
