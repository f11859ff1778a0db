package app.listitems

/**
 * A list entry shown by its title; key identifies it (its hash is the entry's stable id), e.g. a
 * satellite filter value.
 */
class TitleItem(
    val title: String,
    val key: Any
)
