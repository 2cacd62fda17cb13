/*
 * Holds one ranking entry: rank, score, user, step_coin and beat_percent.
 */
package com.galnovo.main.bean

data class RankNewBean(
    val rank: Int,val score: String,val user: User,val step_coin: Int,val beat_percent: Int
)
