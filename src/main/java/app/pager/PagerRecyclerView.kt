package app.pager

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

// The recycler view inside a pager.
open class PagerRecyclerView(context: Context) : RecyclerView(context)
