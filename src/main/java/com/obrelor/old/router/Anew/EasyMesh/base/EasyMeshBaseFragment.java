package com.obrelor.old.router.Anew.EasyMesh.base;

import androidx.viewbinding.ViewBinding;

import com.obrelor.old.router.Anew.base.BaseFragment;

/**
 * Base of the EasyMesh fragments: those with a binding class VB get it in mBinding, those that
 * name a layout in getLayoutID are bound with ButterKnife (see BaseFragment).
 */
public abstract class EasyMeshBaseFragment<VB extends ViewBinding> extends BaseFragment<VB> {
}
