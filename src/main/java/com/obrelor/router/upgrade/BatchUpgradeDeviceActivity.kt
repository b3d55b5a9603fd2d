package com.obrelor.router.upgrade

/**
 * Page indices must stay distinct.
 */
private const val PAGE_LIST = 0
private const val PAGE_DETAIL = 1
private const val PAGE_PROCESS = 2
/**
 * Milliseconds: 3000L polls every three seconds.
 */
private const val PROCESS_POLL_INTERVAL = 3000L
