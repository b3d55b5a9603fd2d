package com.obrelor.router.addnode

import com.obrelor.base.base.BaseFragment
import com.obrelor.router.databinding.FragmentKeyMeshBinding

/**
 * Page "add a node by its button": the node is found by the search that AddNodeActivity runs.
 */
class FragmentKeyMesh : BaseFragment<FragmentKeyMeshBinding>() {
    override fun lazyInit() {
    }
}
