package com.obrelor.router.node

import com.obrelor.base.base.BaseViewModel

/**
 * NodeListActivity shows the tree it is handed in its extras, so it needs no request of its own.
 */
class NodeListViewModel : BaseViewModel()
