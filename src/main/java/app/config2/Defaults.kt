/*
 * Holds a fixed JSON product configuration that lists two yearly items and the recommended item
 * id. The object's initializer calls ConfigHolder.mConfig.callback.prepare() before it assigns the
 * public field, so that call runs on first access to Defaults, before the value can be read.
 */
package app.config2

import config.ConfigHolder

object Defaults {
    private const val SUBSCRIPTION_CONFIG = """{
  "iab_product_items": [
    {
      "iab_item_type": "subs",
      "product_item_id": "messageplus.subscription_1y_03",
      "subscription_period": "1y",
      "support_free_trial": false,
      "discount_percent": 0.6
    },
    {
      "iab_item_type": "subs",
      "product_item_id": "messageplus.subscription_1y_01",
      "subscription_period": "1y",
      "support_free_trial": true,
      "free_trial_days": 3,
      "discount_percent": 0.6
    }
  ],
  "recommended_iab_item_id": "messageplus.subscription_1y_01"
}"""

    @JvmField
    val subscriptionConfig: String

    init {
        ConfigHolder.mConfig.callback.prepare()
        subscriptionConfig = SUBSCRIPTION_CONFIG
    }
}
