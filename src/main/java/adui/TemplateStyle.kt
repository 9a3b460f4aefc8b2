package adui

/**
 * Styling for a native ad template; the templates draw with their layouts' own styles.
 */
class TemplateStyle
