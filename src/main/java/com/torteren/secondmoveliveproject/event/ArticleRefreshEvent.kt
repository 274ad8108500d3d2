package com.torteren.secondmoveliveproject.event

import com.torteren.secondmoveliveproject.bean.DynamicBean

/**
 * A dynamic of the article list changed elsewhere; index is its place in the list, -1 unknown.
 */
class ArticleRefreshEvent(val index: Int, val bean: DynamicBean)
