// Stand-in for the maker's library: a plain Fragment.
package com.raltanix.base.fragment

import androidx.fragment.app.Fragment

abstract class FragmentBase : Fragment()
