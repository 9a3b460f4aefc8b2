package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.ViewBinding
import app.functions.TriFunction

abstract class BindingFragment(@JvmField val bindingInflater: TriFunction) : Fragment() {
    @JvmField
    var _binding: ViewBinding? = null

    @Override
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, since the fragment manager adds the returned root to the
        // container.
        _binding = bindingInflater.invoke(inflater, container, false) as ViewBinding?
        val bind = _binding
        // Throws if the inflater produced no binding.
        requireNotNull(bind)
        return bind.getRoot()
    }

    @Override
    final override fun onDestroyView() {
        super.onDestroyView()
        // _binding is non-null only between onCreateView and onDestroyView, so the views are not
        // kept after destruction.
        _binding = null
    }
}
