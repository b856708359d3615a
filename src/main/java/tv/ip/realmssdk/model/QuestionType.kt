package tv.ip.realmssdk.model

/** typeName is the lower-case name the task API sends, as QuestionMediaType does. */
enum class QuestionType(val typeName: String) {
    MULTI("multi"),
    SINGLE("single"),
    CLOUD("cloud"),
    FILL_LETTERS("fill_letters"),
    ORDER_SENTENCES("order_sentences"),
    TEXT("text"),
    TEXT_AI("text_ai"),
    FILL_WORDS("fill_words"),
    TRUE_FALSE("true_false"),
    INFO("info"),
    SECTION("section"),
    ESSAY("essay"),
    MEDIA("media"),
}
