package edits

/**
 * The reader's preference edit for a font or theme choice: kind 6 stores a FontFamilyKind, kind 7
 * a ReadingTheme ([app.util.LambdaDispatch]).
 */
typealias PreferenceSetter = app.util.LambdaDispatch
