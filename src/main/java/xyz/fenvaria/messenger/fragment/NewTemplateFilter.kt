/*
 * Predicate that is true for any template whose id is zero or negative, used with filterNot.
 */
package xyz.fenvaria.messenger.fragment

import xyz.fenvaria.messenger.shared.data.model.Template

/**
 * 新模板条件过滤
 */
object NewTemplateFilter : (Template) -> Boolean {
    override fun invoke(template: Template): Boolean {
        return template.id <= 0L
    }
}
