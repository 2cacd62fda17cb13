package com.galnovo.im.event

import com.galnovo.common.bean.CommonWordsBean

/** A quick phrase was added. */
class CommonWordsAddEvent(val bean: CommonWordsBean)
