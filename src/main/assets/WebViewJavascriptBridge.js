/*
 * Page side of the app's JS bridge (BridgeWebView puts it into every page once the page has loaded).
 * Each line is read as it is and the lines are joined without line breaks: every statement ends with a
 * semicolon and only whole-line comments are used.
 * Page calls:  WebViewJavascriptBridge.callHandler(name, data, function (reply) {...});
 * Native calls: WebViewJavascriptBridge.registerHandler(name, function (data, reply) {...});
 * The page learns that the bridge is there from the document event "WebViewJavascriptBridgeReady".
 */
(function () {
    if (window.WebViewJavascriptBridge) {
        return;
    }
    var signalFrame = document.createElement('iframe');
    signalFrame.style.display = 'none';
    document.documentElement.appendChild(signalFrame);
    var outgoing = [];
    var handlers = {};
    var replies = {};
    var lastId = 0;
    var defaultHandler = null;
    function signal(url) {
        signalFrame.src = url;
    }
    function enqueue(message, onReply) {
        if (onReply) {
            lastId = lastId + 1;
            var callbackId = 'cb_' + lastId + '_' + new Date().getTime();
            replies[callbackId] = onReply;
            message.callbackId = callbackId;
        }
        outgoing.push(message);
        signal('yy://__QUEUE_MESSAGE__/');
    }
    function callHandler(handlerName, data, onReply) {
        enqueue({handlerName: handlerName, data: data}, onReply);
    }
    function send(data, onReply) {
        enqueue({data: data}, onReply);
    }
    function registerHandler(handlerName, handler) {
        handlers[handlerName] = handler;
    }
    function init(handler) {
        defaultHandler = handler;
    }
    function fetchQueue() {
        var json = JSON.stringify(outgoing);
        outgoing = [];
        signal('yy://return/_fetchQueue/' + encodeURIComponent(json));
    }
    function handleMessageFromNative(json) {
        var message = JSON.parse(json);
        if (message.responseId) {
            var onReply = replies[message.responseId];
            if (onReply) {
                delete replies[message.responseId];
                onReply(message.responseData);
            }
            return;
        }
        var reply = function () {};
        if (message.callbackId) {
            var responseId = message.callbackId;
            reply = function (responseData) {
                enqueue({responseId: responseId, responseData: responseData});
            };
        }
        var handler = message.handlerName ? handlers[message.handlerName] : defaultHandler;
        if (handler) {
            try {
                handler(message.data, reply);
            } catch (e) {
                if (window.console) {
                    console.log('WebViewJavascriptBridge: handler failed: ' + e);
                }
            }
        }
    }
    window.WebViewJavascriptBridge = {
        init: init,
        send: send,
        callHandler: callHandler,
        registerHandler: registerHandler,
        _fetchQueue: fetchQueue,
        _handleMessageFromNative: handleMessageFromNative
    };
    var ready = document.createEvent('Events');
    ready.initEvent('WebViewJavascriptBridgeReady');
    ready.bridge = window.WebViewJavascriptBridge;
    document.dispatchEvent(ready);
})();
