package textview

// Emoji support for a TextView.
typealias TextViewHelper = androidx.emoji2.viewsintegration.EmojiTextViewHelper
