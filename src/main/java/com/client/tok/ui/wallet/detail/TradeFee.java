/*
 * Serializable pair of texts, a prompt and a question, each with a getter and setter.
 */
package com.client.tok.ui.wallet.detail;

import java.io.Serializable;

/**
 * The trade fee note of a wallet: the prompt and the question text explaining it.
 */
public class TradeFee implements Serializable {
    private String prompt;
    private String question;

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
