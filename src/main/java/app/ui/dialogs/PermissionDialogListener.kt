package app.ui.dialogs

/**
 * A host of PermissionDialogFragment whose positive button opens the app settings.
 */
interface PermissionDialogListener
