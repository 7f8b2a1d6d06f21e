/*
 * Downloads a task's URL on its own thread into a file named localPath plus "_tmp", resuming from
 * that file's length with a Range header and renaming it to localPath when done. Progress and
 * state reach java.util.Observable observers through notifyProgress, and observers then read
 * getState, getDownloaded and getTotal. start2 sets the state to 0 and starts the thread. The read
 * loop runs only while the state stays 0, and the run ends with state 2 on success or 4 on
 * failure.
 */
package com.britevel.sdk.download;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.util.Observable;

import com.britevel.sdk.http.HttpClient;
import com.britevel.sdk.util.FileUtils;
import com.britevel.sdk.util.Logger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class DownloadThread extends Observable implements Runnable{
	    private DownloadTask task;
	    private long totalSize;


	    // 当前下载状态：-1 等待，0 下载中，2 完成，4 失败
	    private int state;


	    /**
	     * One hundredth of totalSize; observers are notified each time at least this many bytes
	     * have been read since the last notification. For a 5,000,000-byte file this is 50,000,
	     * and a total under 100 bytes gives 0, so every read notifies.
	     */
	    private long chunkSize;
	    private long downloaded;
	    private RandomAccessFile outputFile;
		/**
		 * Bytes already in the temp file when the run began; this is the write offset and is added
		 * to the body length of a 206 reply. It stays 0 when no temp file was used.
		 */
		private long existingLength;
	    private OkHttpClient client;

	    public DownloadThread(DownloadTask task) {
	        // 设置下载任务属性
	        this.task = task;
	        // Starts from the task's saved breakpoint so getProgress has a value before run
	        // replaces it with the temp file's length.
	        downloaded =task.breakpoint;
	        totalSize=task.totalSize;
	        state = -1;
	        // Observers can only be added after construction, so this notification reaches none of
	        // them.
	        notifyProgress();
	    }
	    private void markFailed(){
	    	
	    	state = 4;
	    	notifyProgress();
	    }

	    private void notifyProgress() {
	        setChanged();
	        notifyObservers();
	    }
	    /* Getters  */

	    public final String getUrl() {
	        return task.url;
	    }

	    public final long getDownloaded() {
	        return downloaded;
	    }

	    public final String getPath() {
	        return task.savePath;
	    }


	    public final long getTotal() {
	        return totalSize;
	    }
	    /**
	     * Percentage as a float, e.g. 250 of 1000 bytes gives 25.0. With totalSize 0 the float
	     * division yields NaN or Infinity instead of throwing, and after completion downloaded is
	     * back to 0.
	     */
	    public final float getProgress() {
	        return ((float) downloaded / totalSize) * 100;
	    }

	    public final int getState() {
	        return state;
	    }


		/**
		 * State 0 is set and announced on the caller's thread before the worker starts, and that
		 * state is what keeps the read loop in run going.
		 */
		public final void start2() {
	        // 设置状态为正在下载
	        state = 0;
	        notifyProgress();
	        new Thread(this).start();
		}

		@Override
		public final void run() {
			  Logger.debugWithTag("DownloadThread","run  thread");
			  if(task.listener!=null) {
				  task.listener.onStart2();
			  }
			client = HttpClient.getInstance().setTimeout(1800000).getClient();
			InputStream input = null;
	        
			try {
			 File localFile = new File(task.localPath);
			String filePath = task.localPath + "_tmp";
			 // An existing final file counts as finished: state 2 is reported and no request is
			 // made.
			 if(localFile.exists()){//文件已存在,也就是下载完成了
       	 		downloaded = 0;
       	 		state = 2;
       	 	 	notifyProgress();
       	 	 	return;
			}else if(totalSize==0) {
				FileUtils.deletePath(filePath);
				outputFile =new RandomAccessFile(filePath, "rwd");
				downloaded = 0;
			}else{//读取临时文件的大小
					// Mode "rwd" writes each content update synchronously to storage.
					outputFile = new RandomAccessFile(filePath, "rwd");
													          
					if (!FileUtils.fileExists(filePath)) {
						Logger.debugWithTag("DownloadThread", "！FileUtils.isExist");
						downloaded = 0; 
					} else if(outputFile !=null){ 
					 // The temp file's length is the resume point; when it already equals
					 // totalSize the file is renamed and no request is sent.
					 downloaded = outputFile.length();
					 existingLength = downloaded;
					//判断当前大小和总共的大小是不是一致的
			           if(existingLength == totalSize) {
			        	   Logger.debugWithTag("DownloadThread", "fileLength:" + totalSize);
							Logger.debugWithTag("DownloadThread", "downloaded:" + downloaded); 
			                downloaded = 0;
			                //下载完成了
			                state = 2;
			                File file = new File(filePath);
			                // 下载完成后就把临时文件的后续清掉
			                file.renameTo(localFile);
			                notifyProgress();
			                return; 
			            }
				}
		}	
			Request.Builder request = new Request.Builder();
			// Asks for an uncompressed body so the bytes written and counted are the file's own
			// bytes.
			request.addHeader("Accept-Encoding", "identity");
			request.addHeader("Content-Type","application/octet-stream");
		    request.url(task.url).get().tag(hashCode());
						if (downloaded != 0) {
							// Resumes after the bytes on disk, e.g. 4096 bytes give "bytes=4096-".
							request.addHeader("RANGE", "bytes="+downloaded + "-");
						}
	         Response res=	client.newCall(request.build()).execute(); 	
	          Logger.debug("thread-connection-"+task.url);
	          Logger.debug("thread-connection0:"+res.code()+" | "+state);
			  if(state>=4) {
				   res.close();
				   markFailed();
			        return;
			   }
			  // Any status outside 2xx marks the download failed.
			  if(res.code()/100!=2) {
				   res.close();
				   markFailed();
				 return;
			   }
			  
			   // A 200 reply to a ranged request carries the whole file, so writing restarts at byte 0.
			   if(res.code()==HttpURLConnection.HTTP_OK && existingLength>0) {
				   existingLength = 0;
				   downloaded = 0;
				   outputFile.setLength(0);
			   }
			   // contentLength is -1 when the server sends no length. For a 206 reply it counts
			   // only the remaining bytes, so the existing part is added: 400 on disk plus a
			   // 600-byte body gives 1000.
			   totalSize =res.body().contentLength();
			   if(totalSize>0 && res.code()==HttpURLConnection.HTTP_PARTIAL) {
				   totalSize += existingLength;
			   }
			   input = res.body().byteStream();
			   final int arrayByteLen = 1024 * 1024;
			   if(totalSize<1) {
				   //长度未知时从Content-Range中读取总大小
					String contentRange = res.header("Content-Range");
					
					if (contentRange != null && contentRange.contains("/")) {
					 // A header such as "bytes 0-99/1000" yields 1000. A total that is not a
					 // number throws NumberFormatException, and the catch turns that
					 // into a failure.
					 totalSize = Long.parseLong(contentRange.substring(contentRange.lastIndexOf("/") + 1));
					}else {
						// Without a length or a Content-Range header, the temp file is deleted and
						// the check below fails the run.
						if(FileUtils.fileExists(filePath)){
							FileUtils.deletePath(filePath);
						}
					}
			   }
			   if(totalSize<1){
				   markFailed();
				   return;
			   }
				   chunkSize=totalSize/100;
				   // Writing continues right after the bytes kept on disk, or at 0 after a 200
				   // reply reset the file.
				   outputFile.seek(existingLength);
				   byte[] data = new byte[arrayByteLen];
				   int readLen = 0,current = 0;
				  
				  //这里用个分割字节的方式出发通知事件
				   while (state==0) {
			            // 对下载数据进行分块
			        	readLen = input.read(data);
			        	// -1 marks end of stream, which is taken as completion.
			        	if (readLen == -1) {// 已经读取完了
			        		break;
			            }
			        	Logger.debugWithTag("DownloadThread", " total size: [ " + totalSize + "]download:  [ " + downloaded + " ]");
			        	outputFile.write(data, 0, readLen);
						// 累加下载数量
						downloaded += readLen;

						// Counts bytes since the last notification and is reset when it reaches
						// chunkSize.
						current+=readLen;
						if(current>=chunkSize) {
							current=0;
							notifyProgress();
						}
			        }
				   //下载完成
				downloaded = 0;
	       	    // downloaded is reset to 0 before state 2 is announced, so observers should use
	       	    // getState, not the byte count, to detect completion.
	       	    state = 2;
	       	    File file = new File(filePath);
	       	 	// 下载完成后就把临时文件的后续清掉
	       	    file.renameTo(localFile);
	       	 	notifyProgress();
			} catch (Exception e) {
				// Network errors, file errors and Content-Range parse errors all end as state 4.
				Logger.warnThrowable(e);
				markFailed();
			}finally {
				// Both resources are closed on every exit path, including the early returns, and
				// errors while closing are swallowed.
				if(outputFile!=null)
				   try{outputFile.close();}catch(Exception e){};
				if(input!=null)
					   try{input.close();}catch(Exception e){};
			}
		}
	}
